// Stand-in for JSONChatLib: builds Minecraft chat JSON with Gson.
package com.bobacadodl.JSONChatLib;

public enum JSONChatHoverEventType {
	SHOW_TEXT
}
