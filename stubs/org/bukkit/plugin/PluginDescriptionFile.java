// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What plugin.yml says: name, main class, depend and the commands with their settings.
 */
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;
	
	public PluginDescriptionFile(String pluginYml){
		this.yaml = new Yaml().load(pluginYml);
	}
	
	public String getName(){
		return (String) this.yaml.get("name");
	}
	
	public String getMain(){
		return (String) this.yaml.get("main");
	}
	
	public List<String> getDepend(){
		return (List<String>) this.yaml.getOrDefault("depend", new ArrayList<String>());
	}
	
	public Map<String, Map<String, Object>> getCommands(){
		return (Map<String, Map<String, Object>>) this.yaml.getOrDefault("commands", new HashMap<String, Object>());
	}
	
}
