// Stand-in for the Bukkit API's player click event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {
	private final Player player;
	public boolean cancelled;

	public PlayerInteractEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
