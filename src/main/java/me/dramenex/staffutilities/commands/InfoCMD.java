package me.dramenex.staffutilities.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Prints plugin info, then lists only the commands the sender has permission for.
 */
public class InfoCMD implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("info")) {
			CommandSender player = sender;
			
			player.sendMessage(" ");
			player.sendMessage("" + ChatColor.AQUA + ChatColor.BOLD + "STAFF UTILITIES PLUGIN INFORMATION");
			player.sendMessage(ChatColor.YELLOW + "Author: " + ChatColor.WHITE + "www.twitter.com/example_author");
			// The version string is fixed text and is not read from the plugin description.
			player.sendMessage(ChatColor.YELLOW + "Plugin Version: " + ChatColor.WHITE + "1.8");
			player.sendMessage(ChatColor.YELLOW + "Commands: ");
			if(player.hasPermission("staffutils.adminchat")) {
				player.sendMessage(ChatColor.WHITE + "  - /adminchat <message>");
			}
			if(player.hasPermission("staffutils.staffchat")) {
				player.sendMessage(ChatColor.WHITE + "  - /staffchat <message>");
			}
			if(player.hasPermission("staffutils.fly")) {
				player.sendMessage(ChatColor.WHITE + "  - /fly");
			}
			if(player.hasPermission("staffutils.vanish")) {
				player.sendMessage(ChatColor.WHITE + "  - /vanish");
			}
			// /mutechat and /clearchat share the staffutils.managechat permission, so both lines
			// appear together.
			if(player.hasPermission("staffutils.managechat")) {
				player.sendMessage(ChatColor.WHITE + "  - /mutechat");
			}
			if(player.hasPermission("staffutils.managechat")) {
				player.sendMessage(ChatColor.WHITE + "  - /clearchat");
			}
			// /report is listed only to staffutils.seereports holders, though ReportCMD lets any
			// player send reports.
			if(player.hasPermission("staffutils.seereports")) {
				player.sendMessage(ChatColor.WHITE + "  - /report <player> <reason>");
			}
			if(player.hasPermission("staffutils.freeze")) {
				player.sendMessage(ChatColor.WHITE + "  - /freeze <player>");
			}
			player.sendMessage(" ");
			
		}
		return true;
	}
}
