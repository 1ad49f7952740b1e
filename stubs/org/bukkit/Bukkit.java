// Stand-in for the Bukkit API's static entry point.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;
	private static final CommandSender console = new CommandSender();

	public static Server getServer() { return server; }

	public static CommandSender getConsoleSender() { return console; }

	/**
	 * Exact names only; Bukkit also matches name prefixes.
	 */
	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
}
