// Stand-in for the Bukkit API's Player: an online player of the stand-in server, who prints what
// they receive and what is done to them.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private Location location = new Location(0, 0, 0);
	private Inventory openInventory;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * Only the nodes given at join count; Bukkit also applies plugin.yml defaults and operator
	 * status.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void setAllowFlight(boolean flight) {
		Bukkit.getServer().print(name + " allow flight " + flight);
	}

	/**
	 * This only prints; Bukkit throws when flying is turned on without flight allowed.
	 */
	public void setFlying(boolean flying) {
		Bukkit.getServer().print(name + " flying " + flying);
	}

	public void showPlayer(Player player) {
		Bukkit.getServer().print(player.name + " shown to " + name);
	}

	public void hidePlayer(Player player) {
		Bukkit.getServer().print(player.name + " hidden from " + name);
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Returns null when nothing is open; Bukkit always returns a view.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().print(name + " opened " + inventory);
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			Bukkit.getServer().print(name + " closed the inventory");
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
		}
	}
}
