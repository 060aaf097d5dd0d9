/*
 * Mutes chat for everyone without staffutils.chatbypass while the shared Core.chat flag is false,
 * and sends each blocked sender the ChatIsMuted message; bypass holders are left alone.
 */
package me.dramenex.staffutilities.listeners;

import me.dramenex.staffutilities.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChatListener implements Listener {

    @EventHandler
    public void onPlayerChat(PlayerChatEvent e) {
        Player player = e.getPlayer();
        FileConfiguration config = Core.plugin.getConfig();

        if (!player.hasPermission("staffutils.chatbypass")) {
            if (Core.chat) {
                // With chat open this explicitly un-cancels the event, which also overrides a
                // cancel set by an earlier listener.
                e.setCancelled(false);
            } else if (!Core.chat) {
                e.setCancelled(true);
                player.sendMessage(config.getString("Errors.ChatIsMuted").replace("&" , "§"));
            }
        }
    }

}
