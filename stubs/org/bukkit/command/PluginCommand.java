// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command from plugin.yml, run by the plug-in that declares it.
 */
public class PluginCommand extends Command {

	private final String usage;
	private final JavaPlugin owner;
	private TabCompleter tabCompleter;
	
	public PluginCommand(String name, String usage, JavaPlugin owner){
		super(name);
		this.usage = usage;
		this.owner = owner;
	}
	
	public void setTabCompleter(TabCompleter tabCompleter){
		this.tabCompleter = tabCompleter;
	}
	
	/** Sends the usage when the plug-in returns false. */
	public boolean execute(CommandSender sender, String label, String[] args){
		boolean success = this.owner.onCommand(sender, this, label, args);
		if(!success && this.usage != null){
			sender.sendMessage(this.usage.replace("<command>", label));
		}
		return success;
	}
	
	/** Without a completer's list, the online players whose names start with the last argument. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args){
		List<String> list = this.tabCompleter == null ? null : this.tabCompleter.onTabComplete(sender, this, alias, args);
		if(list == null){
			list = new ArrayList<String>();
			for(Player player : Bukkit.getOnlinePlayers()){
				if(player.getName().startsWith(args[args.length-1])){
					list.add(player.getName());
				}
			}
		}
		return list;
	}
	
}
