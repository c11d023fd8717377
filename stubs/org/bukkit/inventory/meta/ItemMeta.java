// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * A class here; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {

	private String displayName;
	private List<String> lore;
	
	public String getDisplayName(){
		return this.displayName;
	}
	
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}
	
	public List<String> getLore(){
		return this.lore;
	}
	
	public void setLore(List<String> lore){
		this.lore = lore;
	}
	
}
