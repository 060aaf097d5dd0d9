/*
 * Core is the plugin's entry point. On enable it stores itself in a static field so the command
 * executors can read the configuration later. It writes the default config when the loaded one has
 * no top-level keys, prints a console banner, registers itself and two listeners, and binds each
 * command name to a new executor instance. The static chat flag is shared state: MuteChatCMD flips
 * it through Core.chat.
 */
package me.dramenex.staffutilities;

import me.dramenex.staffutilities.chats.AdminChat;
import me.dramenex.staffutilities.chats.StaffChat;
import me.dramenex.staffutilities.commands.ClearChatCMD;
import me.dramenex.staffutilities.commands.FlyCMD;
import me.dramenex.staffutilities.commands.FreezeCMD;
import me.dramenex.staffutilities.commands.InfoCMD;
import me.dramenex.staffutilities.commands.MuteChatCMD;
import me.dramenex.staffutilities.commands.ReportCMD;
import me.dramenex.staffutilities.commands.VanishCMD;
import me.dramenex.staffutilities.listeners.FrozenPlayerListeners;
import me.dramenex.staffutilities.listeners.PlayerChatListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {
	/**
	 * Assigned in onEnable, so it is null until the server enables the plugin. Every executor
	 * reaches the configuration through it when a command runs.
	 */
	public static Core plugin;
	/**
	 * True means chat is open. It is not persisted, so it starts as true whenever the class loads.
	 */
	public static boolean chat = true;
	
	/**
	 * Captured when the plugin object is constructed. loadConfig only inspects its keys through
	 * this reference.
	 */
	FileConfiguration config = getConfig();
	
	public void onEnable() {
		// Set before anything else in enable, so any code that runs later can rely on Core.plugin.
		plugin = this;
		this.loadConfig();
		
		Bukkit.getConsoleSender().sendMessage("§8§m----------------------------------------");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Succesfully enabled in " + Bukkit.getServer().getIp() + "!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Coded by @example_author for SpigotMC.");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§8§m----------------------------------------");
		
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new PlayerChatListener(), this);
		Bukkit.getPluginManager().registerEvents(new FrozenPlayerListeners(), this);
		
		// Each name must be declared in the plugin descriptor, otherwise getCommand returns null
		// and this line throws.
		this.getCommand("mutechat").setExecutor(new MuteChatCMD());
		this.getCommand("clearchat").setExecutor(new ClearChatCMD());
		this.getCommand("staffchat").setExecutor(new StaffChat());
		this.getCommand("adminchat").setExecutor(new AdminChat());
		// FlyCMD and VanishCMD keep their state in instance lists, so this single instance of each
		// holds that state for as long as the plugin runs.
		this.getCommand("fly").setExecutor(new FlyCMD());
		this.getCommand("vanish").setExecutor(new VanishCMD());
		this.getCommand("report").setExecutor(new ReportCMD());
		this.getCommand("info").setExecutor(new InfoCMD());
		this.getCommand("freeze").setExecutor(new FreezeCMD());
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "StaffUtilities plugin succesfully disabled.");
	}
	
	private void loadConfig() {
		 // No top-level keys means the file is missing or empty. saveDefaultConfig then writes the
		 // bundled config.yml and does not overwrite a file that already exists.
		 if(config.getKeys(false).isEmpty()) {
		        saveDefaultConfig();
		 }
	}
	
}
