/*
 * Defines the achievement "Example Achievement", with diamond as its item material.
 */
package me.qualaria.test;

import me.qualaria.customachievement.CustomAchievement;

import org.bukkit.Material;

public class ExampleAchievement extends CustomAchievement {
	
	public ExampleAchievement(){
		super("Example Achievement", Material.DIAMOND);
	}
	
}
