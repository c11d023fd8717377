/*
 * Tests drive the CustomAchievement plug-in through StandInServer by feeding it console lines and
 * comparing what gets printed. Each test gets a new server over a fresh temporary folder and loads
 * the plugin.yml on the class path, which also enables the plug-in. The test then keeps the API
 * instance that the plug-in yields. run clears the captured output first, so its result holds only
 * what those lines printed. config reads the saved config.yml from disk to check what was stored.
 */
package me.qualaria.customachievement;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CAPluginTest {

	/**
	 * The achievement name contains a space, so dispatch splits "ca give Example Achievement
	 * Steve" into label "ca" and arguments give, Example, Achievement and Steve.
	 */
	private static final String GIVE = "ca give Example Achievement ";
	
	/**
	 * Each test gets an empty root, used as the plugins folder, so no config.yml carries over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;
	private CAPluginAPI api;
	
	@Before
	public void start() throws Exception {
		// Building the server also sets the static Bukkit.server, so every Bukkit call in these
		// tests answers from this instance.
		this.server = new StandInServer(this.folder.getRoot(), new PrintStream(this.output, true, "UTF-8"));
		this.api = CAPluginAPI.getInstance(this.server.load(StandInServer.pluginYml()));
	}
	
	private String run(String... lines){
		this.output.reset();
		for(String line : lines){
			this.server.run(line);
		}
		return new String(this.output.toByteArray(), StandardCharsets.UTF_8);
	}
	
	private String config() throws Exception {
		// The data folder is the plugins folder plus the plug-in name, as StandInServer.load
		// builds it.
		return new String(Files.readAllBytes(new File(this.folder.getRoot(), "CustomAchievement/config.yml").toPath()), StandardCharsets.UTF_8);
	}
	
	private String uuid(String name){
		// For a player who is not online, this gives the same name-derived UUID that a joined
		// player of that name gets.
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	
	@Test
	public void enableRegistersTheExampleAchievement() throws Exception {
		assertNotNull(this.api.getRegisteredAchievement("Example Achievement"));
		assertTrue(config().contains("Example Achievement___DIAMOND"));
	}
	
	@Test
	public void giveStoresAndAnnouncesToEveryone() throws Exception {
		String message = "{\"text\":\"Steve has just earned the achievement \",\"color\":\"white\",\"extra\":[{\"text\":\"[Example Achievement]\","
				+ "\"color\":\"yellow\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"\u00a7eExample Achievement\\n\u00a7oCustom Achievement\"}}]}\n";
		// Every online player receives the tellraw JSON, prefixed with its own name, in join
		// order, because online is a LinkedHashMap.
		assertEquals("[Steve] " + message + "[Alex] " + message, run("join Steve", "join Alex", GIVE + "Steve"));
		assertTrue(this.api.hasAchievement(Bukkit.getOfflinePlayer("Steve"), this.api.getRegisteredAchievement("Example Achievement")));
		assertTrue(config().contains(uuid("Steve")));
		// A second give to a holder prints nothing, so there is no repeat announcement.
		assertEquals("", run(GIVE + "Steve"));
	}
	
	@Test
	public void removeAnswersWhetherItWasRevoked() throws Exception {
		run(GIVE + "Steve");
		// The first remove revokes the held achievement; the second finds nothing to revoke and
		// says so.
		assertEquals("\u00a7cSteve was revoked of the achievement.\n\u00a7cSteve was not revoked of the achievement.\n",
				run("ca remove Example Achievement Steve", "ca remove Example Achievement Steve"));
		assertFalse(config().contains(uuid("Steve")));
	}
	
	@Test
	public void unknownAchievementAnswersWithTheUsage(){
		// The usage is printed only when onCommand returns false; <command> is replaced by the
		// label "ca".
		assertEquals("/ca <give|remove> <achievement> <player>\n", run("ca give Nobody Steve"));
	}
	
	@Test
	public void tabCompletesSubCommandsThenAchievements(){
		// Because split uses limit -1, "ca " gives arguments [""] and sub-commands are offered,
		// while "ca give " gives [give, ""] and achievements are offered.
		assertEquals("[give, remove]\n[Example Achievement]\n", run("tab ca ", "tab ca give "));
	}
	
	@Test
	public void viewShowsHeldAndUnheldEntries(){
		run("join Steve", "join Alex", GIVE + "Steve");
		// Held entries show the achievement's own material with data 0. Unheld ones show a pane
		// with data 15 and masked lore until setDisplayUnachieved(true).
		assertTrue(run("as Steve achievementview").contains("0: DIAMOND:0 \u00a7eExample Achievement [\u00a7oCustom Achievement]"));
		assertTrue(run("as Alex achievementview").contains("0: STAINED_GLASS_PANE:15 \u00a7eExample Achievement [??????]"));
		this.api.getRegisteredAchievement("Example Achievement").setDisplayUnachieved(true);
		assertTrue(run("as Alex achievementview").contains("0: STAINED_GLASS_PANE:15 \u00a7eExample Achievement [\u00a7oCustom Achievement]"));
	}
	
	@Test
	public void clicksAreCancelledOnlyInTheView(){
		run("join Alex", "as Alex achievementview");
		assertEquals("click cancelled\n", run("click Alex"));
		((Player) Bukkit.getOfflinePlayer("Alex")).openInventory(Bukkit.createInventory(null, 9, "Achievements"));
		assertEquals("click not cancelled\n", run("click Alex"));
	}
	
	@Test
	public void holdersAreKeptAcrossARestart() throws Exception {
		run(GIVE + "Notch");
		// stop runs onDisable, and start builds a new server over the same folder, so only what
		// reached config.yml survives.
		this.server.stop();
		start();
		assertTrue(run("join Notch", "as Notch achievementview").contains("0: DIAMOND:0"));
	}
	
	@Test
	public void apiServesPluginsThatDependOnIt() throws Exception {
		// depend names CustomAchievement, which is what lets getInstance accept this plug-in.
		JavaPlugin other = this.server.load("name: Other\nmain: " + Other.class.getName() + "\ndepend: [CustomAchievement]");
		assertSame(this.api, CAPluginAPI.getInstance(other));
		assertTrue(Arrays.asList(this.api.getPluginsUsing()).contains("Other"));
		try{
			// A plug-in whose depend lacks CustomAchievement is refused with
			// IllegalArgumentException.
			CAPluginAPI.getInstance(this.server.load("name: Stranger\nmain: " + Other.class.getName()));
			fail();
		}catch(IllegalArgumentException e){
		}
		JoinAchievement achievement = new JoinAchievement();
		assertTrue(this.api.registerAchievement(achievement, other));
		// Registering the same instance twice returns false the second time.
		assertFalse(this.api.registerAchievement(achievement, other));
		run("join Steve");
		// Nothing else registers JoinAchievement as a listener, so registerAchievement must be
		// what makes its @EventHandler run on join.
		assertTrue(achievement.hasAchievement(Bukkit.getOfflinePlayer("Steve")));
	}
	
	public static class Other extends JavaPlugin {
	}
	
	public static class JoinAchievement extends CustomAchievement {
		
		public JoinAchievement(){
			super("First Join", Material.DIAMOND);
		}
		
		@EventHandler
		public void onJoin(PlayerJoinEvent event){
			giveAchievement(event.getPlayer());
		}
		
	}
	
}
