// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private MaterialData data = new MaterialData();
	/** The data value that the client shows, such as a glass pane's colour. */
	private short durability;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type){
		this.type = type;
	}
	
	public Material getType(){
		return this.type;
	}
	
	public MaterialData getData(){
		return this.data;
	}
	
	public void setData(MaterialData data){
		this.data = data;
	}
	
	public short getDurability(){
		return this.durability;
	}
	
	public void setDurability(short durability){
		this.durability = durability;
	}
	
	public ItemMeta getItemMeta(){
		return this.meta;
	}
	
	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}
	
}
