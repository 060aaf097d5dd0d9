/*
 * /report needs a target name and at least one word of reason. It checks that the target is online
 * and then sends a formatted report to every online holder of staffutils.seereports. The reporter
 * needs no permission and always gets the configured confirmation once the target is found.
 */
package me.dramenex.staffutilities.commands;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ReportCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")) {
			FileConfiguration config = Core.plugin.getConfig();
			
			// Both zero and one argument fail because a reason is required.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Invalid command usage. Correct usage: /report <player> <reason>");
			} else if(args.length == 1) {
				sender.sendMessage(ChatColor.RED + "Invalid command usage. Correct usage: /report <player> <reason>");
			} else {
				// Checked once before the loop, so an offline target produces only an error and no
				// staff messages.
				if(Bukkit.getPlayer(args[0]) == null) {
					sender.sendMessage(config.getString("Errors.PlayerNotOnline").replace("&", "§"));
					return true;
				}
				for(Player staff : Bukkit.getOnlinePlayers()) {
					if(staff.hasPermission("staffutils.seereports")) {
						// The target and the reason are rebuilt for each staff member. For args
						// ["Steve", "flying", "fast"], the reason is "flying fast".
						Player reported = Bukkit.getPlayer(args[0]);
						
						String report = args[1];
						for(int i=2; i<args.length; i++) {
							report+= " " + args[i];
						}							
						staff.sendMessage(config.getString("Prefixes.Report").replace("&", "§") + sender.getName() + ChatColor.GRAY + " has reported " + ChatColor.RED + reported.getName() + ChatColor.DARK_GRAY + ": " + ChatColor.WHITE + report);
					}
				}
				
				// Sent even when no staff member is online to receive the report.
				sender.sendMessage(config.getString("Messages.SuccesfullyReportedMSG").replace("&", "§"));
				
				return true;
			}
		}
		return true;
	}

}
