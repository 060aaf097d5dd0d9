package me.dramenex.staffutilities.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /info prints a fixed header with author and version text. It then lists only the commands the
 * sender has permission for. It reads no configuration.
 */
public class InfoCMD implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("info")) {
			
			sender.sendMessage(" ");
			sender.sendMessage("" + ChatColor.AQUA + ChatColor.BOLD + "STAFF UTILITIES PLUGIN INFORMATION");
			sender.sendMessage(ChatColor.YELLOW + "Author: " + ChatColor.WHITE + "www.twitter.com/example_author");
			// The version is a hard-coded string, not read from the plugin descriptor.
			sender.sendMessage(ChatColor.YELLOW + "Plugin Version: " + ChatColor.WHITE + "1.8");
			sender.sendMessage(ChatColor.YELLOW + "Commands: ");
			if(sender.hasPermission("staffutils.adminchat")) {
				sender.sendMessage(ChatColor.WHITE + "  - /adminchat <message>");
			}
			if(sender.hasPermission("staffutils.staffchat")) {
				sender.sendMessage(ChatColor.WHITE + "  - /staffchat <message>");
			}
			if(sender.hasPermission("staffutils.fly")) {
				sender.sendMessage(ChatColor.WHITE + "  - /fly");
			}
			if(sender.hasPermission("staffutils.vanish")) {
				sender.sendMessage(ChatColor.WHITE + "  - /vanish");
			}
			// /mutechat and /clearchat share staffutils.managechat, so the two lines always appear
			// together.
			if(sender.hasPermission("staffutils.managechat")) {
				sender.sendMessage(ChatColor.WHITE + "  - /mutechat");
			}
			if(sender.hasPermission("staffutils.managechat")) {
				sender.sendMessage(ChatColor.WHITE + "  - /clearchat");
			}
			// This line is shown only to holders of seereports. ReportCMD itself checks no
			// permission before running.
			if(sender.hasPermission("staffutils.seereports")) {
				sender.sendMessage(ChatColor.WHITE + "  - /report <player> <reason>");
			}
			// Each line is gated by the same permission its command checks.
			if(sender.hasPermission("staffutils.freeze")) {
				sender.sendMessage(ChatColor.WHITE + "  - /freeze <player>");
			}
			sender.sendMessage(" ");
			
		}
		return true;
	}
}
