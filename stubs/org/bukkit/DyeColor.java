// Stand-in for the Bukkit server API.
package org.bukkit;

public enum DyeColor {
	
	BLACK;
	
	/** The wool data value. */
	public byte getData(){
		return 15;
	}
	
}
