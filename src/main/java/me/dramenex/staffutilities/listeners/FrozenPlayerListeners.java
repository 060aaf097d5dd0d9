/*
 * Keeps players whose UUIDs are in FreezeCMD.frozenPlayers from acting. Moves are undone by
 * teleporting them back to the location stored in FreezeCMD.frozenPlayersLoc, all damage to them
 * is cancelled, and their freeze menu is reopened whenever it closes and locked against clicks.
 * Staff are told when a frozen player logs out. Every handler reads the shared frozen set and the
 * plugin config on each event, and config text has & turned into Minecraft's § formatting code.
 */
package me.dramenex.staffutilities.listeners;

import me.dramenex.staffutilities.Core;
import me.dramenex.staffutilities.commands.FreezeCMD;
import me.dramenex.staffutilities.managers.GUIManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings("deprecation")
public class FrozenPlayerListeners implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        FileConfiguration config = Core.plugin.getConfig();

        // Runs on every movement event, so a frozen player is snapped back and sent the
        // YouAreFrozen message each time they try to move; it relies on frozenPlayersLoc holding
        // an entry for each frozen UUID.
        if (FreezeCMD.frozenPlayers.contains(player.getUniqueId())) {
            player.teleport(FreezeCMD.frozenPlayersLoc.get(player.getUniqueId()));
            player.sendMessage(config.getString("Errors.YouAreFrozen").replace("&" , "§"));
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        // Only player-on-player hits are handled here so the attacker can be told the target is
        // frozen; damage from every other cause is cancelled in onEntityDamage.
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            Player player = (Player) e.getEntity();
            Player attacker = (Player) e.getDamager();
            FileConfiguration config = Core.plugin.getConfig();

            if (FreezeCMD.frozenPlayers.contains(player.getUniqueId())) {
                e.setCancelled(true);
                attacker.sendMessage(config.getString("Errors.AttackedPlayerIsFrozen").replace("&" , "§"));
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();

            // Cancels damage from any cause, such as falls, fire or mobs, so a frozen player
            // cannot be harmed while unable to move.
            if (FreezeCMD.frozenPlayers.contains(player.getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        FileConfiguration config = Core.plugin.getConfig();

        // Only notifies: everyone online with staffutils.freeze gets the main prefix, a space,
        // then FrozenPlayerDisconnected with %player% replaced by the leaving player's name.
        if (FreezeCMD.frozenPlayers.contains(player.getUniqueId())) {
            for (Player staff : Bukkit.getOnlinePlayers()) {
                if (staff.hasPermission("staffutils.freeze")) {
                    staff.sendMessage(config.getString("Prefixes.Main").replace("&" , "§")
                            + " " + config.getString("Messages.FrozenPlayerDisconnected").replace("&" , "§")
                            .replace("%player%" , player.getName()));
                }
            }
        } else {
            return;
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        Player player = (Player) e.getPlayer();
        if (FreezeCMD.frozenPlayers.contains(player.getUniqueId())) {
            // Reopening waits 2 ticks so the menu opens after the close has finished; because this
            // check runs on every close, a frozen player cannot keep the freeze menu, or any other
            // inventory, closed.
            new BukkitRunnable() {
                public void run() {
                    new GUIManager().frozenInventory(player);
                }
            }.runTaskLater(Core.plugin, 2L);
        } else {
            return;
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        FileConfiguration config = Core.plugin.getConfig();

        // The title is compared after the same & to § translation GUIManager uses, so only clicks
        // inside the freeze menu are cancelled, keeping its items in place.
        if (FreezeCMD.frozenPlayers.contains(player.getUniqueId()) && e.getInventory().getName().equals(config.getString("GUIMenus.FreezeGUI.Title").replace("&" , "§"))) {
            e.setCancelled(true);
        }
    }

}
