// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE, DIAMOND
}
