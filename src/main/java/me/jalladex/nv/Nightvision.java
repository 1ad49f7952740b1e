/*
 * Bukkit plugin that toggles a long night vision effect through the /nv command, for the sender or
 * for a named online player, with every chat message read from NightV.yml in the plugin data
 * folder. The message fields are read once, when the plugin object is built, so onEnable writes
 * the defaults through saveNvConfig and reloads the server once to fill them. A listener may
 * cancel interactions made while holding a milk bucket, depending on a flag in the same file.
 */
package me.jalladex.nv;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Nightvision extends JavaPlugin implements Listener {
    public FileConfiguration config = getConfig();
    File nv = new File(getDataFolder(),"NightV.yml");
    public YamlConfiguration nvconfig = YamlConfiguration.loadConfiguration(nv);
    /**
     * Each message is read only at construction; a key missing from the file gives null, which
     * string concatenation later prints as "null".
     */
    String enabled = nvconfig.getString("NightV.NvonForYou");
    String disabled = nvconfig.getString("NightV.NvoffForYou");
    String prefix = nvconfig.getString("NightV.Prefix");
    String enabledfromanotherplayer = nvconfig.getString("NightV.NvonFromOtherPlayer");
    String disabledfromanotherplayer = nvconfig.getString("NightV.NvoffFromOtherPlayer");
    String noperm = nvconfig.getString("NightV.NoPerm");
    String couldntfindplayer = nvconfig.getString("NightV.PlayerNotFoundToGiveNV");
    String enabledfromanotherplayersuccess = nvconfig.getString("NightV.NvonFromOtherPlayerSuccess");
    String disabledfromanotherplayersuccess = nvconfig.getString("NightV.NvoffFromOtherPlayerSuccess");
    public void tellConsole(String message)
    {
        Bukkit.getConsoleSender().sendMessage(message);
    }
    @Override
    public void onEnable()
    {	 
    	// On first start the message fields are read before the file exists, so reload once to pick them up
    	if (!this.nvconfig.contains("Nv.Reloaded"))
    	{
    		// The marker is saved before the reload so that the next enable skips this block;
    		// without it every enable would reload the server again.
    		this.nvconfig.set("Nv.Reloaded", 1);
    		saveNvConfig();
    		tellConsole(ChatColor.translateAlternateColorCodes('&', "&5[&3NV&5] &3server has been reloaded to load config files"));
    		Bukkit.getServer().reload();
        }
        // Registering this object makes onPlayerInteract receive events.
        this.getServer().getPluginManager().registerEvents(this, this);
        // On an existing file this only rewrites it, because saveNvConfig adds defaults only when
        // the NightV section is absent.
        saveNvConfig();
    }
    @Override
    public void onDisable()
    {
    	
    }
    @SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Console and other non-player senders fall through to false, so Bukkit shows the
        // command's usage text.
        if(cmd.getName().equalsIgnoreCase("nv") && sender instanceof Player){
        	Player player = (Player) sender;
        	// Every branch below needs nightvision.use, including the one that targets another
        	// player.
        	if (!player.hasPermission("nightvision.use"))
        	{
        		player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noperm));
        		return true;
        	}
        	// With no arguments the command toggles the sender's own effect, so running it twice
        	// restores the first state.
        	if (args.length == 0)
        	{
        		if (player.hasPotionEffect(PotionEffectType.NIGHT_VISION))
        		{
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + disabled));
        			player.removePotionEffect(PotionEffectType.NIGHT_VISION);
        			return true;
        		}
        		else if (!player.hasPotionEffect(PotionEffectType.NIGHT_VISION))
        		{     			       	 	
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + enabled));
            	// Duration is in ticks; 9000000 ticks at 20 per second is 450000 seconds, about
            	// 125 hours; amplifier 2 is level III.
            	player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 9000000, 2));
            	return true;
        		}
        	}
        	else if (args.length == 1)
        	{
        		// The name lookup is a deprecated Bukkit call, which is why the method suppresses
        		// deprecation warnings.
        		Player target = Bukkit.getPlayer(args[0]);
        		// The not-found check runs before the nightvision.player check, so a sender
        		// without that permission still sees the not-found message for an offline name.
        		if (target == null || !(target.isOnline()))
        		{
        			// %player% is filled with the typed name because no player object exists to
        			// supply a display name.
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + couldntfindplayer)
        					.replaceAll("%player%",args[0]));
        			return true;
        		}
        		else if (!player.hasPermission("nightvision.player"))
        		{
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + noperm));
        			return true;
        		}
        		else if (target.hasPotionEffect(PotionEffectType.NIGHT_VISION))
        		{
        			// The target is told who changed the effect and the sender gets a success
        			// line; if the target is the sender, both messages reach the same player.
        			target.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + disabledfromanotherplayer)
        					.replaceAll("%player%", player.getDisplayName()));
        			target.removePotionEffect(PotionEffectType.NIGHT_VISION);
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + disabledfromanotherplayersuccess)
        					.replaceAll("%player%", target.getDisplayName()));
        			return true;
        		}
        		else if (!target.hasPotionEffect(PotionEffectType.NIGHT_VISION))
        		{
        			target.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + enabledfromanotherplayer)
        					.replaceAll("%player%", player.getDisplayName()));
        			target.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 9000000, 2));
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + enabledfromanotherplayersuccess)
        					.replaceAll("%player%", target.getDisplayName()));
        			return true;
        		}
        	}
        	else if (args.length > 1)
        	{
        		// Any two or more arguments only print usage and change no effect.
        		player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix 
        				+ "&6correct usage is &a'/nv' &6or &a'/nv <playername>'"));
        		return true;
        	}
        }
        return false;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
    	// The check runs on every interaction, not only on drinking.
    	Player p = e.getPlayer();
    	// 335 is the milk bucket item id
    	if (p.getInventory().getItemInHand().getTypeId() == 335)
    	{
    		// With the default false the interaction is cancelled, so the milk is not drunk and
    		// night vision stays.
    		if (!this.nvconfig.getBoolean("NightV.ShouldDrinkingAMilkBucketTakeAwayNV"))
    		{
    			e.setCancelled(true);
    			return;
    		}
    	}
    }
    public void drinkMilk()
    {
    	this.nvconfig.getBoolean("NightV.ShouldDrinkingAMilkBucketTakeAwayNV");
    }
    /**
     * Writes NightV.yml and, when the NightV section is absent, fills in the default messages and
     * calls itself once more. The second call finds the section and returns, so the recursion is
     * one level deep.
     */
    public void saveNvConfig()
    {
    	try {
    		this.config.save(this.nv);
        	this.nvconfig.save(this.nv);
        	if (this.nvconfig.contains("NightV"))
        	{
        		return;
        	}
        	// Write the default messages, then save again
        	this.nvconfig.set("NightV.Prefix", "&5[&3NV&5] ");
        	this.nvconfig.set("NightV.NvonForYou","&6NightVision &aenabled");
        	this.nvconfig.set("NightV.NvoffForYou","&6NightVision &cdisabled");
        	this.nvconfig.set("NightV.NvonFromOtherPlayerSuccess","&6Successfully &aenabled&6 NV for &a%player%");
        	this.nvconfig.set("NightV.NvoffFromOtherPlayerSuccess","&6Successfully &cdisabled&6 NV for &a%player%");
        	this.nvconfig.set("NightV.NvonFromOtherPlayer","&6%player% &aenabled &6your NightVision");
        	this.nvconfig.set("NightV.NvoffFromOtherPlayer","&6%player% &cdisabled &6your NightVision");
        	this.nvconfig.set("NightV.NoPerm","&cno permission");
        	this.nvconfig.set("NightV.PlayerNotFoundToGiveNV","&ccould not find player %player%");
        	// False is the default, so milk is blocked until an admin edits the file.
        	this.nvconfig.set("NightV.ShouldDrinkingAMilkBucketTakeAwayNV", false);
        	this.saveNvConfig();
        	return;
    	}
    	catch (IOException e) {
    		Bukkit.getServer().getLogger().severe(ChatColor.RED 
    				+ "Could not save NightV.yml!");
    	}
    }
     
}
