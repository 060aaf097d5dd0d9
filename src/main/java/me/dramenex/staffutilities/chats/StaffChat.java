/*
 * /staffchat relays a message to staff, the same way /adminchat does but with a different
 * permission and prefix. The arguments are joined into one line and sent with the StaffChat prefix
 * and the sender's name to every online holder of staffutils.staffchat.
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

public class StaffChat implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("staffchat")) {
			FileConfiguration config = Core.plugin.getConfig();
			
			// An empty message is refused before permissions are checked.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Invalid command usage! Correct usage: /staffchat <message>");
				return true;
			}
			if(sender.hasPermission("staffutils.staffchat")) {
				
				// Joins the words with single spaces, so ["need", "help"] becomes "need help".
				String msg = args[0];
					for(int i=1; i<args.length; i++) {
						msg+= " " + args[i];
					}
					for(Player staff : Bukkit.getOnlinePlayers()) {
						if(staff.hasPermission("staffutils.staffchat")) {
							// The prefix comes from config, with "&" codes converted to "§". The
							// console is not among the online players, so it does not receive its
							// own message.
							staff.sendMessage(config.getString("Prefixes.StaffChat").replace("&", "§") + sender.getName() + ChatColor.DARK_GRAY + ": " + ChatColor.WHITE + msg);
							
						}
					}
				
			} else {
				sender.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;
	}
}
