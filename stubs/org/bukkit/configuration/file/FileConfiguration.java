// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Flat keys and their values, read from and written to a YAML file in block style.
 */
public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	/** A new list that the caller may change, empty when the key is missing. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = this.values.get(path);
		if(value instanceof List){
			for(Object o : (List<?>) value){
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
	
	public void set(String path, Object value){
		this.values.put(path, value);
	}
	
	public void load(File file){
		try{
			if(file.exists()){
				Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				this.values = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public void save(File file){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try{
			Files.write(file.toPath(), new Yaml(options).dump(this.values).getBytes(StandardCharsets.UTF_8));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
}
