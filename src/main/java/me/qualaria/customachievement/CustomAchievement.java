/*
 * Base class for achievements that other plugins subclass as event listeners, with a name, icon
 * material, colour, lore and a flag for showing lore while unearned. Until
 * CAPluginAPI.registerAchievement hands it the API, isRegistered and hasAchievement return false
 * and giveAchievement does nothing. It also builds the hoverable chat announcement and the config
 * key.
 */
package me.qualaria.customachievement;

import com.bobacadodl.JSONChatLib.JSONChatColor;
import com.bobacadodl.JSONChatLib.JSONChatExtra;
import com.bobacadodl.JSONChatLib.JSONChatHoverEventType;
import com.bobacadodl.JSONChatLib.JSONChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Listener;

public abstract class CustomAchievement implements Listener {
	
	private final String MESSAGE = " has just earned the achievement ";
	
	private CAPluginAPI api;
	private boolean displayUnachieved; 
	private Material material;
	private String name;
	private ChatColor color;
	private List<String> lore;
	
	public CustomAchievement(String name, Material material){
		this.name = name;
		this.material = material;
		this.color = ChatColor.YELLOW;
		this.lore = new ArrayList<String>();
		lore.add(ChatColor.ITALIC  + "Custom Achievement");
		this.displayUnachieved = false;
	}
	
	/**
	 * Package-private and final, so only this package can link an achievement to the API.
	 */
	final void registerAchievement(CAPluginAPI api){
		this.api = api;
	}
	
	public void setColor(ChatColor color){
		this.color = color;
	}
	
	public void setDisplayUnachieved(boolean displayUnachieved){
		this.displayUnachieved = displayUnachieved;
	}
	
	public void setLore(List<String> lore){
		this.lore = lore;
	}
	
	public ChatColor getColor(){
		return this.color;
	}
	
	public List<String> getLore(){
		return this.lore;
	}
	
	public boolean isDisplayUnachieved(){
		return this.displayUnachieved;
	}
	
	public boolean isRegistered(){
		if(api != null){
			return api.isRegistered(this);
		}
		return false;
	}
	
	public boolean hasAchievement(OfflinePlayer player){
		if(api == null){
			return false;
		}
		return api.hasAchievement(player, this);
	}
	
	public void giveAchievement(OfflinePlayer player){
		if(isRegistered()){
			api.giveAchievement(player, this);
		}
	}
	
	public Material getIcon(){
		return material;
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getColorName(){
		return color + name;
	}
	
	/**
	 * The hover text is the coloured name followed by each lore line, newline-separated, with the
	 * trailing newline cut. With empty lore it is just the coloured name. The bracketed name's
	 * colour is found in JSONChatColor by the ChatColor constant's name.
	 */
	public JSONChatMessage getMessage(OfflinePlayer player){
		StringBuilder builder = new StringBuilder();
		builder.append(getColorName() + "\n");
		for(String s : lore){
			builder.append(s + "\n");
		}
		String hoverText = builder.toString();
		hoverText = hoverText.substring(0, hoverText.length()-1);
		JSONChatMessage message = new JSONChatMessage(player.getName() + MESSAGE, JSONChatColor.WHITE, null);
		JSONChatExtra extra = new JSONChatExtra("[" + name + "]", JSONChatColor.valueOf(color.name()), null);
		extra.setHoverEvent(JSONChatHoverEventType.SHOW_TEXT, hoverText);
		message.addExtra(extra);
		return message;
	}
	
	@Override
	public String toString(){
		return this.name + "___" + this.material.name();
	}
	
}
