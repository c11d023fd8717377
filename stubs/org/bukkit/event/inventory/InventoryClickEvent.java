// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit's, this event extends no Event class.
 */
public class InventoryClickEvent {

	private final Inventory inventory;
	private boolean cancelled;
	
	public InventoryClickEvent(Inventory inventory){
		this.inventory = inventory;
	}
	
	public Inventory getInventory(){
		return this.inventory;
	}
	
	public boolean isCancelled(){
		return this.cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
	
}
