/*
 * /mutechat, for holders of staffutils.managechat, flips the shared Core.chat flag and broadcasts
 * the configured muted or unmuted message. This command only sets the flag. Nothing in it blocks
 * chat.
 */
package me.dramenex.staffutilities.commands;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class MuteChatCMD implements CommandExecutor {

	 
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("mutechat")) {
			FileConfiguration config = Core.plugin.getConfig();
			if(sender.hasPermission("staffutils.managechat")) {
				// The else-if covers the only other value, so every permitted call flips the flag
				// exactly once.
				if(Core.chat == true) {
					Core.chat = false;
					Bukkit.broadcastMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.ChatMutedMSG").replace("&", "§"));
				} else if(Core.chat == false) {
					Core.chat = true;
					Bukkit.broadcastMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.ChatUnmutedMSG").replace("&", "§"));
				}
			} else {
				// Unpermitted senders leave the flag unchanged.
				sender.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;	
	}
}
