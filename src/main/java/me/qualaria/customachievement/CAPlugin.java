/*
 * Runs the custom-achievement plugin: it owns the shared state (registered achievements, each
 * player's earned set, names of plugins using the API) that CAPluginAPI and ConfigManager read and
 * change. On enable it builds that state, the config manager and the API singleton, then registers
 * one achievement through the API, which reloads stored holders from the config. Commands give or
 * remove an achievement by name for a player. The achievement view opens a 54-slot inventory, and
 * clicks in any inventory with that exact title are cancelled.
 */
package me.qualaria.customachievement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.qualaria.test.ExampleAchievement;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

public final class CAPlugin extends JavaPlugin implements Listener {
	
	/**
	 * Gray and magic colour codes follow the visible word, and the click handler matches only this
	 * exact title.
	 */
	private final String ACHIEVEMENT_INVENTORY_TITLE = "Achievements" + ChatColor.GRAY + "" + ChatColor.MAGIC;
	
	protected CAPluginAPI caPluginAPI;
	protected ConfigManager configManager;
	
	protected Set<CustomAchievement> registeredAchievements;
	protected Set<String> pluginsUsing;
	
	protected Map<UUID, Set<CustomAchievement>> playerAchieved;
	
	/**
	 * The collections and ConfigManager must exist before CAPluginAPI, whose constructor publishes
	 * the static instance. test() runs last because registering an achievement uses that instance,
	 * the config and loadAchieved.
	 */
	@Override
	public void onEnable(){
		this.pluginsUsing = new HashSet<String>();
		this.registeredAchievements = new HashSet<CustomAchievement>();
		this.playerAchieved = new HashMap<UUID, Set<CustomAchievement>>();
		this.configManager = new ConfigManager(this);
		this.caPluginAPI = new CAPluginAPI(this);
		Bukkit.getPluginManager().registerEvents(this, this);
		// Players already online when the plugin enables never fire a join event, so each one gets
		// an empty earned set here.
		for(Player player : Bukkit.getOnlinePlayers()){
			addPlayer(player);
		}
		this.getCommand("ca").setTabCompleter(this);
		test();
	}
	
	public void onDisable(){
		this.caPluginAPI.nullify();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(sender instanceof Player && command.getName().equalsIgnoreCase("achievementview")){
			openAchievementGUI((Player) sender);
			return true;
		}else if(command.getName().equalsIgnoreCase("ca") && args.length > 0){
			CustomAchievement custom = caPluginAPI.getRegisteredAchievement(achievementFromCommand(args));
			OfflinePlayer p = Bukkit.getOfflinePlayer(args[args.length-1]);
			if(custom == null){
				return false;
			}else if(args[0].equalsIgnoreCase("give")){
				caPluginAPI.giveAchievement(p, custom);
				return true;
			}else if(args[0].equalsIgnoreCase("remove")){
				if(!caPluginAPI.removeAchievement(p, custom)){
					sender.sendMessage(ChatColor.RED + p.getName() + " was not revoked of the achievement.");	
				}else{
					sender.sendMessage(ChatColor.RED + p.getName() + " was revoked of the achievement.");	
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
		if(command.getName().equals("ca")){
			if(args.length == 1){
				return Arrays.asList("give", "remove");
			}else if(args.length == 2){
				return this.getRegisteredAchievementNames();
			}
		}
		return super.onTabComplete(sender, command, alias, args);
	}
	
	/**
	 * Config keys are each achievement's toString and values are UUID strings. Holders are granted
	 * without an announcement, and giveAchievement skips anyone already holding it, so repeating
	 * this after every registration adds nothing twice. A malformed entry makes UUID.fromString
	 * throw IllegalArgumentException.
	 */
	public void loadAchieved(){
		for(CustomAchievement ca : registeredAchievements){
			List<String> list = this.getConfig().getStringList(ca.toString());
			if(list.size() > 0){
				for(String s : list){
					OfflinePlayer player = Bukkit.getOfflinePlayer(UUID.fromString(s));
					this.addPlayer(player);
					caPluginAPI.giveAchievement(player, ca, false);
				}
			}
		}
	}
	
	/**
	 * Passes getInstance because the caller is this plugin itself.
	 */
	private void test(){
		CAPluginAPI.getInstance(this).registerAchievement(new ExampleAchievement(), this);
	}
	
	@EventHandler
	public void onAchievementInventoryClick(InventoryClickEvent event){
		if(event.getInventory().getTitle().equals(ACHIEVEMENT_INVENTORY_TITLE)){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		this.addPlayer(event.getPlayer());
	}
	
	/**
	 * Idempotent: an existing earned set is left untouched.
	 */
	public void addPlayer(OfflinePlayer player){
		UUID uuid = player.getUniqueId();
		if(!playerAchieved.containsKey(uuid)){
			playerAchieved.put(uuid, new HashSet<CustomAchievement>());
		}
	}
	
	public List<String> getRegisteredAchievementNames(){
		List<String> names = new ArrayList<String>();
		for(CustomAchievement ca : registeredAchievements){
			names.add(ca.getName());
		}
		return names;
	}
	
	/**
	 * Items go into the first free slots in registration-set order.
	 */
	public void openAchievementGUI(Player player){
		Inventory inv = Bukkit.createInventory(null, 54, ACHIEVEMENT_INVENTORY_TITLE);
		for(CustomAchievement ca : this.registeredAchievements){
			if(caPluginAPI.hasAchievement(player, ca)){
				ItemStack stack = new ItemStack(ca.getIcon());
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ca.getColorName());
				meta.setLore(ca.getLore());
				stack.setItemMeta(meta);
				inv.addItem(stack);
			}else{
				// Unearned achievements show as a black pane; the dye data is written to both the
				// MaterialData and the durability. The lore is shown only when the achievement
				// allows it, otherwise a placeholder line.
				ItemStack stack = new ItemStack(Material.STAINED_GLASS_PANE);
				MaterialData data = stack.getData();
				data.setData(DyeColor.BLACK.getData());
				stack.setData(data);
				stack.setDurability(data.getData());
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ca.getColorName());
				if(ca.isDisplayUnachieved()){
					meta.setLore(ca.getLore());	
				}else{
					meta.setLore(Arrays.asList("??????"));
				}
				stack.setItemMeta(meta);
				inv.addItem(stack);
			}
		}
		player.openInventory(inv);
	}
	
	// Joins the arguments between the sub-command and the trailing player name
	private String achievementFromCommand(String[] args){
		StringBuilder builder = new StringBuilder();
		for(int i = 1; i < args.length-1; i++){
			String s = (i == args.length-2) ? "" : " ";
			builder.append(args[i] + s);
		}
		return builder.toString();
	}
	
}
