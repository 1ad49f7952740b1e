// Stand-in for the Bukkit API's online player, which is also its own inventory and item in hand.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public class Player extends CommandSender {
	private final String name;
	private final List<String> permissions;
	private final Set<PotionEffectType> effects = new HashSet<>();
	public int itemInHand;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	@Override
	public void sendMessage(String message) { super.sendMessage("[" + name + "] " + message); }

	/**
	 * Only listed names count; Bukkit also applies operator status and permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

	public void addPotionEffect(PotionEffect effect) { effects.add(effect.type); }

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

	public boolean isOnline() { return Bukkit.getPlayer(name) == this; }

	public String getDisplayName() { return name; }

	public Player getInventory() { return this; }

	public Player getItemInHand() { return this; }

	public int getTypeId() { return itemInHand; }
}
