// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An online player: what it receives is printed with its name.
 */
public class Player extends OfflinePlayer implements CommandSender {

	private final PrintStream out;
	private Inventory openInventory;
	
	public Player(UUID uuid, String name, PrintStream out){
		super(uuid, name);
		this.out = out;
	}
	
	@Override
	public void sendMessage(String message){
		this.out.println("[" + getName() + "] " + message);
	}
	
	public void openInventory(Inventory inventory){
		this.openInventory = inventory;
		sendMessage("opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		ItemStack[] contents = inventory.getContents();
		for(int i = 0; i < contents.length; i++){
			if(contents[i] != null){
				this.out.println("  " + i + ": " + contents[i].getType() + ":" + contents[i].getDurability() + " "
						+ contents[i].getItemMeta().getDisplayName() + " " + contents[i].getItemMeta().getLore());
			}
		}
	}
	
	/**
	 * Null until openInventory is called in this stub, unlike Bukkit, which returns the player's
	 * current InventoryView.
	 */
	public Inventory getOpenInventory(){
		return this.openInventory;
	}
	
}
