/*
 * /adminchat joins its arguments into one message. It sends that message, preceded by the
 * configured AdminChat prefix and the sender's name, to every online player who holds
 * staffutils.adminchat. Senders without the permission get the configured NoPermissions text
 * instead.
 */
package me.dramenex.staffutilities.chats;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class AdminChat implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("adminchat")) {
			FileConfiguration config = Core.plugin.getConfig();
			
			// The usage check runs before the permission check, so even unpermitted senders see
			// the usage line when they give no text.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Invalid command usage! Correct usage: /adminchat <message>");
				return true;
			}
			if(sender.hasPermission("staffutils.adminchat")) {
				
				// Rebuilds the message with single spaces, so args ["hi", "all"] becomes "hi all".
				String msg = args[0];
					for(int i=1; i<args.length; i++) {
						msg+= " " + args[i];
					}
					for(Player staff : Bukkit.getOnlinePlayers()) {
						if(staff.hasPermission("staffutils.adminchat")) {
							// Replacing "&" with "§" turns the colour codes in the config into
							// chat formatting. A player who sends the message holds the
							// permission, so they receive their own copy too.
							staff.sendMessage(config.getString("Prefixes.AdminChat").replace("&", "§") + sender.getName() + ChatColor.DARK_GRAY + ": " + ChatColor.WHITE + msg);
							
						}
					}
				
			} else {
				sender.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;
	}
}
