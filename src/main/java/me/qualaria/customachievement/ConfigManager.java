/*
 * Persists achievement holders in config.yml: each key is an achievement's toString and its value
 * is a list of holder UUID strings. Every change saves the config and then reloads it from disk.
 */
package me.qualaria.customachievement;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class ConfigManager {

	private CAPlugin plugin;
	private File configFile;
	
	/**
	 * saveDefaultConfig writes the bundled config.yml only if none exists yet.
	 */
	public ConfigManager(CAPlugin plugin){
		this.plugin = plugin;
		configFile = new File(plugin.getDataFolder(), "config.yml");
		plugin.saveDefaultConfig();
	}
	
	public File getConfigFile(){
		return this.configFile;
	}
	
	/**
	 * Writes the list back, possibly empty, so the achievement's key exists in the saved file.
	 */
	public void addAchievement(CustomAchievement achievement){
		List<String> list = plugin.getConfig().getStringList(achievement.toString());
		if(list.size() == 0){
			plugin.getConfig().set(achievement.toString(), list);
		}
		plugin.getConfig().set(achievement.toString(), list);
		plugin.saveConfig();
		plugin.reloadConfig();
	}
	
	public void addPlayer(CustomAchievement achievement, OfflinePlayer player){
		List<String> list = plugin.getConfig().getStringList(achievement.toString());
		if(list.size() == 0){
			plugin.getConfig().set(achievement.toString(), list);
		}
		// The HashSet removes a duplicate UUID, but the stored order is not preserved.
		list.add(player.getUniqueId().toString());
		Set<String> uniqueHolders = new HashSet<String>(list);
		plugin.getConfig().set(achievement.toString(), Arrays.asList(uniqueHolders.toArray(new String[uniqueHolders.size()])));
		plugin.saveConfig();
		plugin.reloadConfig();
	}
	
	public void removePlayer(CustomAchievement achievement, OfflinePlayer player){
		List<String> list = plugin.getConfig().getStringList(achievement.toString());
		if(list.size() == 0){
			plugin.getConfig().set(achievement.toString(), list);
		}
		list.remove(player.getUniqueId().toString());
		plugin.getConfig().set(achievement.toString(), list);
		plugin.saveConfig();
		plugin.reloadConfig();
	}
	
}
