// Stand-in for JSONChatLib: builds Minecraft chat JSON with Gson.
package com.bobacadodl.JSONChatLib;

public enum JSONChatFormat {
	BOLD, ITALIC, UNDERLINED, STRIKETHROUGH, OBFUSCATED
}
