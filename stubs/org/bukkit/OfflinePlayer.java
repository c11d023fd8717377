// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.UUID;

/**
 * A class here; Bukkit's OfflinePlayer is an interface.
 */
public class OfflinePlayer {

	private final UUID uuid;
	private final String name;
	
	public OfflinePlayer(UUID uuid, String name){
		this.uuid = uuid;
		this.name = name;
	}
	
	public UUID getUniqueId(){
		return this.uuid;
	}
	
	public String getName(){
		return this.name;
	}
	
}
