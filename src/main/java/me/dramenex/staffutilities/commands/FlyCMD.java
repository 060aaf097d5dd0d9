/*
 * /fly toggles flight for the player who sends it, and only when no arguments are given. The
 * instance list remembers whose flight this command turned on. Whether the next call enables or
 * disables flight depends on that list, not on the player's current state.
 */
package me.dramenex.staffutilities.commands;

import java.util.ArrayList;
import java.util.UUID;

import me.dramenex.staffutilities.Core;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FlyCMD implements CommandExecutor {
	/**
	 * Holds UUIDs of players this executor enabled flight for. A player whose flight was removed
	 * some other way stays listed, so their next /fly turns flight off.
	 */
	ArrayList<UUID> flying = new ArrayList<UUID>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("fly")) {
			// Flight is set on the sender's own player, so the console is refused.
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command.");
				return true;
			}
			Player player = (Player) sender;
			FileConfiguration config = Core.plugin.getConfig();
			
			if(player.hasPermission("staffutils.fly")) {
				// Any argument makes the command do nothing and send no reply.
				if(args.length == 0) {
					if(flying.contains(player.getUniqueId())) {
						flying.remove(player.getUniqueId());
						// Clearing the allowance and then the flying state drops the player out of
						// flight right away.
						player.setAllowFlight(false);
						player.setFlying(false);
						player.sendMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.FlyDisabledMSG").replace("&", "§"));
					} else {
						flying.add(player.getUniqueId());
						// Flight must be allowed before setFlying(true) is called, because Bukkit
						// rejects flying for a player who is not allowed to fly.
						player.setAllowFlight(true);
						player.setFlying(true);
						player.sendMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.FlyEnabledMSG").replace("&", "§"));
					}
				}
			} else {
				player.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}	
		}
		return true;
	}

}
