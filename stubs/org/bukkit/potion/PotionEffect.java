// Stand-in for the Bukkit API's potion effect.
package org.bukkit.potion;

public class PotionEffect {
	public final PotionEffectType type;

	/**
	 * Duration and amplifier are dropped.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; }
}
