// Stand-in for the server that loads the plug-in (not a real server; also the API's Server): it
// loads the plug-in's jar or classes folder, keeps the online players and scheduled tasks, and
// takes one action a line on its console (see README.md), printing what comes of it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final PluginManager pluginManager = new PluginManager();
	/** The console, which holds every permission, as on a server. */
	final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private final File folder;
	private final PrintStream out;
	private File dataFolder;
	private long tick;

	/** The plug-in's data folder is plugins/NAME/ under folder. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Arguments: the plug-in's jar; -Dserver.folder and -Dserver.ip are the settings. */
	public static void main(String[] args) throws Exception {
		new Server(new File(System.getProperty("server.folder", ".")), System.out)
				.run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	public String getIp() {
		return System.getProperty("server.ip", "127.0.0.1");
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Prints a line without its colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	/**
	 * Tasks wait on a counter that only console tick lines advance, while a Bukkit server ticks by
	 * itself about twenty times a second and schedules tasks through its scheduler.
	 */
	public void runTaskLater(Runnable task, long ticks) {
		tasks.add(Map.entry(tick + ticks, task));
	}

	/** Loads and enables the plug-in, takes console lines until stop or the end of input, disables it. */
	public void run(File plugin, BufferedReader in) throws Exception {
		// The plug-in's classes come from its own loader first, so each start has fresh static state.
		URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream yaml = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(yaml);
		}
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		main.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				act(line.trim().split(" +"));
			} catch (RuntimeException e) {
				print("error: " + e);
			}
		}
		main.onDisable();
	}

	private void command(CommandSender sender, String label, String[] args) {
		// The executor's boolean is dropped and an unknown label throws; Bukkit sends the
		// command's plugin.yml usage when onCommand returns false and answers an unknown command
		// with a message.
		Objects.requireNonNull(commands.get(label), "unknown command " + label).execute(sender, label, args);
	}

	private void act(String[] words) {
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
			return;
		}
		if (words[0].equals("tick")) {
			for (long n = words.length > 1 ? Long.parseLong(words[1]) : 1; n > 0; n--) {
				tick++;
				List<Map.Entry<Long, Runnable>> due = tasks.stream().filter(task -> task.getKey() <= tick).toList();
				tasks.removeAll(due);
				due.forEach(task -> task.getValue().run());
			}
			return;
		}
		if (words[0].startsWith("/")) {
			command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		Player player = Objects.requireNonNull(players.get(words[0]), "no player " + words[0]);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		if (words[1].startsWith("/")) {
			command(player, words[1].substring(1), args);
			return;
		}
		switch (words[1]) {
			case "chat" -> {
				PlayerChatEvent chat = new PlayerChatEvent(player);
				pluginManager.callEvent(chat);
				if (!chat.isCancelled()) {
					// Only online players receive the chat line; a Bukkit server also logs chat to
					// its console.
					players.values().forEach(to -> to.sendMessage("<" + player.getName() + "> " + String.join(" ", args)));
				}
			}
			case "move" -> {
				Location from = player.getLocation();
				player.teleport(new Location(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
				PlayerMoveEvent move = new PlayerMoveEvent(player);
				pluginManager.callEvent(move);
				if (move.isCancelled()) {
					player.teleport(from);
				}
				print(player.getName() + " is at " + player.getLocation());
			}
			case "hit", "hurt" -> {
				EntityDamageEvent damage = args.length == 0 ? new EntityDamageEvent(player)
						: new EntityDamageByEntityEvent(player, players.get(args[0]));
				pluginManager.callEvent(damage);
				print(((Player) damage.getEntity()).getName() + (damage.isCancelled() ? " took no damage" : " took damage"));
			}
			case "click" -> {
				InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory());
				pluginManager.callEvent(click);
				if (!click.isCancelled()) {
					click.getInventory().setItem(Integer.parseInt(args[0]), null);
				}
				print(player.getName() + (click.isCancelled() ? " took nothing" : " took slot " + args[0]));
			}
			case "close" -> player.closeInventory();
			case "quit" -> {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(player.getName());
				print(player.getName() + " left");
			}
			default -> throw new IllegalArgumentException("unknown action " + words[1]);
		}
	}
}
