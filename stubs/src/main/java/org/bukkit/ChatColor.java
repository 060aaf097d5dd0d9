// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, as § codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BOLD('l'), DARK_GRAY('8'), DARK_GREEN('2'), GRAY('7'), RED('c'), WHITE('f'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
