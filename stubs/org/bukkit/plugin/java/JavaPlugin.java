// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, TabCompleter {

	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	
	/** Called by the server before onEnable: hands over plugin.yml and the data folder. */
	public final void init(PluginDescriptionFile description, File dataFolder){
		this.description = description;
		this.dataFolder = dataFolder;
		for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()){
			this.commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage"), this));
		}
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
		return null;
	}
	
	public PluginCommand getCommand(String name){
		return this.commands.get(name);
	}
	
	@Override
	public String getName(){
		return this.description.getName();
	}
	
	@Override
	public PluginDescriptionFile getDescription(){
		return this.description;
	}
	
	public File getDataFolder(){
		return this.dataFolder;
	}
	
	public FileConfiguration getConfig(){
		if(this.config == null){
			reloadConfig();
		}
		return this.config;
	}
	
	/**
	 * Only the file in the data folder is read in this stub, unlike Bukkit, which also sets the
	 * embedded config.yml as defaults.
	 */
	public void reloadConfig(){
		this.config = new FileConfiguration();
		this.config.load(new File(this.dataFolder, "config.yml"));
	}
	
	/**
	 * A failed write throws UncheckedIOException here, unlike Bukkit, which logs the error.
	 */
	public void saveConfig(){
		this.dataFolder.mkdirs();
		this.getConfig().save(new File(this.dataFolder, "config.yml"));
	}
	
	/** Copies the config.yml resource into the data folder when the file is missing there. */
	public void saveDefaultConfig(){
		File file = new File(this.dataFolder, "config.yml");
		if(!file.exists()){
			InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml");
			if(resource == null){
				throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
			}
			try{
				this.dataFolder.mkdirs();
				Files.copy(resource, file.toPath());
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}
	
}
