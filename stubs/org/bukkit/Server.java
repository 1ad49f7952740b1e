// Stand-in for a Minecraft server and its plugin manager, run from standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	public final File dataFolder;
	private final Class<?> main;
	private JavaPlugin plugin;
	private boolean reloading;

	public Server(File pluginsFolder, String... players) throws Exception {
		for (String player : players) {
			String[] parts = player.split("[=,]");
			this.players.put(parts[0].toLowerCase(), new Player(parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
		}
		Bukkit.server = this;
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(pluginsFolder, description.get("name"));
		main = Class.forName(description.get("main"));
		enable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.handle(in.nextLine());
		}
	}

	private void enable() throws Exception {
		plugin = (JavaPlugin) main.newInstance();
		plugin.onEnable();
		if (reloading) {
			reloading = false;
			plugin.onDisable();
			listeners.clear();
			enable();
		}
	}

	/**
	 * Only sets a flag that enable acts on after onEnable returns; Bukkit reloads at once.
	 */
	public void reload() { reloading = true; }

	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		Player player = Bukkit.getPlayer(words[0]);
		if (words[1].equals("click")) {
			player.itemInHand = Integer.parseInt(words[2]);
			PlayerInteractEvent event = new PlayerInteractEvent(player);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
			}
			System.out.println("click " + (event.cancelled ? "cancelled" : "went through"));
		} else {
			String name = words[1].substring(1);
			plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	public Server getPluginManager() { return this; }

	/**
	 * Ignores the plugin; Bukkit throws if it is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public Logger getLogger() { return Logger.getLogger("Minecraft"); }
}
