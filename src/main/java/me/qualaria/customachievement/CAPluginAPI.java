/*
 * Public entry point over CAPlugin's state, kept as a static singleton that the plugin's
 * constructor call sets and onDisable clears. Other plugins obtain it through getInstance,
 * register achievements and check, give or remove them per player. Each give or remove updates the
 * in-memory earned set first, then the config through ConfigManager, and a give can announce to
 * every online player.
 */
package me.qualaria.customachievement;

import com.bobacadodl.JSONChatLib.JSONChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class CAPluginAPI {

	private CAPlugin plugin;
	private static CAPluginAPI api;
	
	protected CAPluginAPI(CAPlugin plugin){
		this.plugin = plugin;
		api = this;
	}
	
	protected void nullify(){
		api = null;
	}
	
	/**
	 * Accepted callers are plugins listing this plugin in depend, or this plugin itself, and their
	 * names are recorded as users. Because it dereferences the static instance, it needs the
	 * plugin to be enabled.
	 */
	public static CAPluginAPI getInstance(Plugin plugin){
		if(plugin.getDescription().getDepend().contains(api.plugin.getName()) || plugin.getName().equals(api.plugin.getName())){
			api.plugin.pluginsUsing.add(plugin.getName());
			return api;
		}else{
			throw new IllegalArgumentException(plugin.getName() + " does not have " + api.plugin.getName() + " as a dependency!");
		}
	}
	
	/**
	 * CustomAchievement does not override equals, so only a new instance is added. Its api link is
	 * set before loadAchieved, because granting stored holders checks isRegistered, which needs
	 * that link.
	 */
	public boolean registerAchievement(CustomAchievement achievement, Plugin plugin){
		boolean added = api.plugin.registeredAchievements.add(achievement);
		if(added){
			Bukkit.getPluginManager().registerEvents(achievement, plugin);
			achievement.registerAchievement(this);
			api.plugin.configManager.addAchievement(achievement);
			api.plugin.loadAchieved();
		}
		return added;
	}
	
	/**
	 * Returns the first case-sensitive name match. Several instances can share a name, and
	 * getRegisteredAchievements returns all of them.
	 */
	public CustomAchievement getRegisteredAchievement(String achievementname){
		for(CustomAchievement ca : this.plugin.registeredAchievements){
			if(ca.getName().equals(achievementname) && isRegistered(ca)){
				return ca;
			}
		}
		return null;
	}
	
	public CustomAchievement[] getRegisteredAchievements(String achievementname){
		List<CustomAchievement> list = new ArrayList<CustomAchievement>();
		for(CustomAchievement ca : this.plugin.registeredAchievements){
			if(ca.getName().equals(achievementname) && isRegistered(ca)){
				list.add(ca);
			}
		}
		return list.toArray(new CustomAchievement[list.size()]);
	}
	
	/**
	 * Players never added have no earned set and count as not holding anything.
	 */
	public boolean hasAchievement(OfflinePlayer player, CustomAchievement achievement){
		Set<CustomAchievement> playerAch = plugin.playerAchieved.get(player.getUniqueId());
		if(playerAch == null || !achievement.isRegistered()){
			return false;
		}
		return playerAch.contains(achievement);
	}
	
	public boolean isRegistered(CustomAchievement achievement){
		return this.plugin.registeredAchievements.contains(achievement);
	}
	
	public boolean isPluginUsing(Plugin plugin){
		return this.plugin.pluginsUsing.contains(plugin.getName());
	}
	
	public String[] getPluginsUsing(){
		return this.plugin.pluginsUsing.toArray(new String[this.plugin.pluginsUsing.size()]);
	}
	
	public boolean removeAchievement(OfflinePlayer player, CustomAchievement achievement){
		if(achievement.isRegistered() && hasAchievement(player, achievement)){
			plugin.playerAchieved.get(player.getUniqueId()).remove(achievement);
			plugin.configManager.removePlayer(achievement, player);
			return true;
		}
		return false;
	}
	
	public boolean giveAchievement(OfflinePlayer player, CustomAchievement achievement){
		return giveAchievement(player, achievement, true);
	}
	
	/**
	 * Returns false when the achievement is unregistered or already held. addPlayer guarantees the
	 * set exists before the add.
	 */
	public boolean giveAchievement(OfflinePlayer player, CustomAchievement achievement, boolean announce){
		if(achievement.isRegistered() && !hasAchievement(player, achievement)){
			plugin.addPlayer(player);
			plugin.playerAchieved.get(player.getUniqueId()).add(achievement);
			plugin.configManager.addPlayer(achievement, player);
			if(announce){
				announceAchievement(player, achievement);
			}
			return true;
		}
		return false;
	}
	
	public void announceAchievement(OfflinePlayer player, CustomAchievement achievement){
		JSONChatMessage message = achievement.getMessage(player);
		for(Player p : Bukkit.getOnlinePlayers()){
			message.sendToPlayer(p);
		}
	}
	
}
