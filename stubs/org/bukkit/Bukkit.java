// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Answers from the running StandInServer.
 */
public final class Bukkit {

	static StandInServer server;
	
	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}
	
	public static Collection<? extends Player> getOnlinePlayers(){
		return server.online.values();
	}
	
	public static OfflinePlayer getOfflinePlayer(String name){
		return server.online.containsKey(name) ? server.online.get(name) : new OfflinePlayer(StandInServer.offlineUUID(name), name);
	}
	
	public static OfflinePlayer getOfflinePlayer(UUID uuid){
		for(Player player : server.online.values()){
			if(player.getUniqueId().equals(uuid)){
				return player;
			}
		}
		return new OfflinePlayer(uuid, null);
	}
	
	/**
	 * The owner argument is ignored in this stub, unlike Bukkit, where it becomes the inventory's
	 * holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title){
		return new Inventory(size, title);
	}
	
	public static boolean dispatchCommand(CommandSender sender, String commandLine){
		return server.dispatch(sender, commandLine);
	}
	
	public static CommandSender getConsoleSender(){
		return server.console;
	}
	
}
