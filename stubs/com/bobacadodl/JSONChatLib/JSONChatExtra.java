// Stand-in for JSONChatLib: builds Minecraft chat JSON with Gson.
package com.bobacadodl.JSONChatLib;

import java.util.List;

import com.google.gson.JsonObject;

/**
 * A chat component: its text, colour and formats, and an optional hover event.
 */
public class JSONChatExtra {

	private final JsonObject json = new JsonObject();
	
	public JSONChatExtra(String text, JSONChatColor color, List<JSONChatFormat> formats){
		this.json.addProperty("text", text);
		this.json.addProperty("color", color.name().toLowerCase());
		if(formats != null){
			for(JSONChatFormat format : formats){
				this.json.addProperty(format.name().toLowerCase(), true);
			}
		}
	}
	
	public void setHoverEvent(JSONChatHoverEventType type, String value){
		JsonObject hover = new JsonObject();
		hover.addProperty("action", type.name().toLowerCase());
		hover.addProperty("value", value);
		this.json.add("hoverEvent", hover);
	}
	
	public JsonObject toJSON(){
		return this.json;
	}
	
}
