// Stand-in for JSONChatLib: builds Minecraft chat JSON with Gson.
package com.bobacadodl.JSONChatLib;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A chat message with its extras, sent to a player by the vanilla tellraw command.
 */
public class JSONChatMessage {

	private final JsonObject json;
	private final JsonArray extra = new JsonArray();
	
	public JSONChatMessage(String text, JSONChatColor color, List<JSONChatFormat> formats){
		this.json = new JSONChatExtra(text, color, formats).toJSON();
		this.json.add("extra", this.extra);
	}
	
	public void addExtra(JSONChatExtra extra){
		this.extra.add(extra.toJSON());
	}
	
	public void sendToPlayer(Player player){
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + toString());
	}
	
	@Override
	public String toString(){
		return this.json.toString();
	}
	
}
