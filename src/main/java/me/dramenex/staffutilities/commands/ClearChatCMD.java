/*
 * /clearchat, for holders of staffutils.managechat, floods every online player's chat with blank
 * lines. It then broadcasts the configured cleared-chat notice.
 */
package me.dramenex.staffutilities.commands;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ClearChatCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("clearchat")) {
			FileConfiguration config = Core.plugin.getConfig();
			
			if(sender.hasPermission("staffutils.managechat")) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					// 200 blank lines per player push earlier messages out of view. This includes
					// the sender.
					for(int i=0; i<200; i++) {
				        all.sendMessage(" ");
					}
				}
				// Broadcast after the blank lines so the notice stays visible at the bottom.
				Bukkit.broadcastMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.ChatClearedMSG").replace("&", "§"));
				return true;
			} else {
				sender.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;
	}

	
}
