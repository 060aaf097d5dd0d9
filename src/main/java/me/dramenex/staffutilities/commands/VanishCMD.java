/*
 * /vanish toggles whether the sending player is hidden from everyone online, and only when no
 * arguments are given. An instance list tracks who is vanished and decides which way each call
 * goes. Hiding and showing apply only to players who are online when the command runs.
 */
package me.dramenex.staffutilities.commands;

import java.util.ArrayList;
import java.util.UUID;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class VanishCMD implements CommandExecutor {
	/**
	 * UUIDs of players this executor has hidden. The list lives only as long as this instance.
	 */
	ArrayList<UUID> vanished = new ArrayList<UUID>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("vanish")) {
			// Only a player can be hidden, so the console is refused.
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command.");
				return true;
			}
			Player player = (Player) sender;
			FileConfiguration config = Core.plugin.getConfig();
			
			if(player.hasPermission("staffutils.vanish")) {
				// Any argument makes the command silently do nothing.
				if(args.length == 0) {
					if(vanished.contains(player.getUniqueId())) {
						vanished.remove(player.getUniqueId());
						for(Player all : Bukkit.getOnlinePlayers()) {
							// The loop also reaches the sender, who is included in
							// getOnlinePlayers.
							all.showPlayer(player);
						}
						player.sendMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.VanishDisabledMSG").replace("&", "§"));
						return true;
					} else {
						vanished.add(player.getUniqueId());
						for(Player all : Bukkit.getOnlinePlayers()) {
							// Players who join later are not hidden by this loop, because it only
							// covers those online now.
							all.hidePlayer(player);
						}
						player.sendMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.VanishEnabledMSG").replace("&", "§"));
						return true;
					}
				}
			} else {
				player.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;
	}
}
