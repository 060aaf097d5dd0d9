// Stand-in for the Bukkit API's JavaPlugin: config.yml in the data folder, with the bundled one as
// defaults, and the commands declared in plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final File configFile = new File(Bukkit.getServer().getDataFolder(), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile.exists() ? new FileInputStream(configFile) : null,
						new FileConfiguration(getClass().getResourceAsStream("/config.yml"), null));
			} catch (IOException e) {
				// A failed read throws here, where Bukkit logs it and goes on with an empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
				configFile.getParentFile().mkdirs();
				Files.copy(bundled, configFile.toPath());
			} catch (IOException e) {
				// Bukkit logs a failed save instead of throwing.
				throw new UncheckedIOException(e);
			}
		}
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}
}
