// Stand-in for a Bukkit server: loads a plug-in from its plugin.yml and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: "join NAME", "as NAME COMMAND ARGS...", "click NAME", "tab COMMAND ARGS...", "stop",
 * and anything else is run as a command by the console.
 */
public class StandInServer {

	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> online = new LinkedHashMap<String, Player>();
	final CommandSender console;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final File pluginsFolder;
	private final PrintStream out;
	
	public StandInServer(File pluginsFolder, PrintStream out){
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		this.console = message -> out.println(message);
		Bukkit.server = this;
	}
	
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out);
		server.load(pluginYml());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.equals("stop")){
			server.run(line);
		}
		server.stop();
	}
	
	/** The plugin.yml on the class path. */
	public static String pluginYml(){
		return new Scanner(StandInServer.class.getResourceAsStream("/plugin.yml"), "UTF-8").useDelimiter("\\A").next();
	}
	
	/** Makes the main class that the plugin.yml text names, registers its commands and enables it. */
	public JavaPlugin load(String pluginYml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		// depend is not checked here, unlike Bukkit, which will not load a plug-in whose
		// dependencies are missing.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description, new File(this.pluginsFolder, description.getName()));
		for(String name : description.getCommands().keySet()){
			this.commands.put(name, plugin.getCommand(name));
		}
		this.plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}
	
	public void stop(){
		for(JavaPlugin plugin : this.plugins){
			plugin.onDisable();
		}
	}
	
	public void run(String line){
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch(words[0]){
		case "join":
			Player player = new Player(offlineUUID(rest), rest, this.out);
			this.online.put(rest, player);
			this.pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "as":
			String[] as = rest.split(" ", 2);
			dispatch(this.online.get(as[0]), as[1]);
			break;
		case "click":
			InventoryClickEvent event = new InventoryClickEvent(this.online.get(rest).getOpenInventory());
			this.pluginManager.callEvent(event);
			this.out.println(event.isCancelled() ? "click cancelled" : "click not cancelled");
			break;
		case "tab":
			String[] args = rest.split(" ", -1);
			this.out.println(this.commands.get(args[0].toLowerCase()).tabComplete(this.console, args[0], Arrays.copyOfRange(args, 1, args.length)));
			break;
		default:
			dispatch(this.console, line);
		}
	}
	
	/** Runs a command line; the vanilla "tellraw NAME JSON" delivers the JSON to that player. */
	public boolean dispatch(CommandSender sender, String commandLine){
		String[] args = commandLine.split(" ");
		// Only tellraw is handled here, and its JSON goes to the named online player as raw text
		// instead of being parsed as a real server does.
		if(args[0].equals("tellraw")){
			this.online.get(args[1]).sendMessage(commandLine.split(" ", 3)[2]);
			return true;
		}
		PluginCommand command = this.commands.get(args[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}
	
	static UUID offlineUUID(String name){
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
}
