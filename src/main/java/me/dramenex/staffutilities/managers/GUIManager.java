/*
 * Builds and opens the freeze menu for a frozen player: a fresh 27-slot inventory titled from the
 * config, holding two named info items. FrozenPlayerListeners reopens it after each close and
 * blocks clicks by matching this same translated title.
 */
package me.dramenex.staffutilities.managers;

import me.dramenex.staffutilities.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager {

    @SuppressWarnings("deprecation")
    public void frozenInventory(Player player) {
        final FileConfiguration config = Core.plugin.getConfig();

        // A null owner gives a standalone inventory; this translated title must stay equal to the
        // one the click listener compares, or clicks in the menu stop being cancelled.
        Inventory inventory = Bukkit.createInventory(null , 27 , config.getString("GUIMenus.FreezeGUI.Title").replace("&" , "§"));

        ItemStack frozenInfo = new ItemStack(Material.BEDROCK);
        ItemMeta frozenInfoMeta = frozenInfo.getItemMeta();
        frozenInfoMeta.setDisplayName(config.getString("GUIMenus.FreezeGUI.FrozenInfo").replace("&" , "§"));
        frozenInfo.setItemMeta(frozenInfoMeta);

        ItemStack teamSpeakInfo = new ItemStack(Material.DIAMOND);
        ItemMeta teamSpeakInfoMeta = teamSpeakInfo.getItemMeta();
        teamSpeakInfoMeta.setDisplayName(config.getString("GUIMenus.FreezeGUI.TeamSpeakInfo").replace("&" , "§"));
        teamSpeakInfo.setItemMeta(teamSpeakInfoMeta);

        // 27 slots are three rows of nine, so slots 12 and 14 sit in the middle row on either side
        // of the centre slot 13.
        inventory.setItem(12, frozenInfo);
        inventory.setItem(14, teamSpeakInfo);

        player.openInventory(inventory);
    }

}
