/*
 * /freeze toggles the frozen state of a named online player. The state is kept in a public static
 * list of UUIDs, together with a map from each UUID to where that player stood when frozen, so
 * other classes can consult both. Freezing broadcasts a notice and opens a GUIManager inventory
 * for the target. Thawing removes both entries, broadcasts, and closes the target's open
 * inventory.
 */
package me.dramenex.staffutilities.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.dramenex.staffutilities.Core;
import me.dramenex.staffutilities.managers.GUIManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FreezeCMD implements CommandExecutor {
	/**
	 * Kept in step with frozenPlayersLoc: both are added to and removed from together.
	 */
	public static ArrayList<UUID> frozenPlayers = new ArrayList<UUID>();
	/**
	 * Stores the location captured at the moment of freezing.
	 */
	public static HashMap<UUID, Location> frozenPlayersLoc = new HashMap<UUID, Location>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("freeze")) {
			FileConfiguration config = Core.plugin.getConfig();
			
			if(sender.hasPermission("staffutils.freeze")) {
				// Only the first argument is used. Any extra arguments are ignored.
				if(args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Invalid command usage. Correct usage: /freeze <player>");
				} else {
					// Bukkit.getPlayer(String) matches online players and can resolve a partial
					// name. Null means no match.
					Player frozen = Bukkit.getPlayer(args[0]);
					if(frozen == null) {
						sender.sendMessage(config.getString("Errors.PlayerNotOnline").replace("&", "§"));
					} else {
						if(frozenPlayers.contains(frozen.getUniqueId())) {
							frozenPlayers.remove(frozen.getUniqueId());
							frozenPlayersLoc.remove(frozen.getUniqueId());
							Bukkit.broadcastMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.PlayerThawedMSG").replace("&", "§").replace("%player%", frozen.getName()));
							// Closes whatever inventory the thawed player has open, such as the
							// one opened when they were frozen.
							frozen.closeInventory();
							} else {
								frozenPlayers.add(frozen.getUniqueId());
								// The location is recorded before the GUI opens, so the map
								// already holds it for anything triggered by opening.
								frozenPlayersLoc.put(frozen.getUniqueId(), frozen.getLocation());
								Bukkit.broadcastMessage(config.getString("Prefixes.Main").replace("&", "§") + " " + config.getString("Messages.PlayerFrozenMSG").replace("&", "§").replace("%player%", frozen.getName()));
								new GUIManager().frozenInventory(frozen);
					}
				}
				}
			} else {
				sender.sendMessage(config.getString("Messages.NoPermissions").replace("&", "§"));
			}
		}
		return true;
	}
}
