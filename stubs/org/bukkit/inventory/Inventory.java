// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

	private final ItemStack[] contents;
	private final String title;
	
	public Inventory(int size, String title){
		this.contents = new ItemStack[size];
		this.title = title;
	}
	
	public String getTitle(){
		return this.title;
	}
	
	public int getSize(){
		return this.contents.length;
	}
	
	public ItemStack[] getContents(){
		return this.contents;
	}
	
	/** Puts each item in the first empty slot; returns, by argument index, the items that did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items){
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		items: for(int i = 0; i < items.length; i++){
			for(int slot = 0; slot < this.contents.length; slot++){
				if(this.contents[slot] == null){
					this.contents[slot] = items[i];
					continue items;
				}
			}
			left.put(i, items[i]);
		}
		return left;
	}
	
}
