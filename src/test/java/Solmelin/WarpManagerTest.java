/*
 * Runs the plug-in end to end through the Console host and checks both the transcript it prints
 * and the rows it leaves in a local MySQL database named test. start drops the tables, redirects
 * System.out and builds a Console; stop shuts the plug-in down before restoring the real output.
 * play returns only the text printed by its own lines, so tests compare exact transcripts.
 * storeWarp writes through DButil directly, and rows and tableExists read results back over the
 * test's own connection.
 */
package Solmelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.Console;

/** Each test plays lines on the console's host, with the plug-in loaded from plugin.yml, from empty tables. */
public class WarpManagerTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Connection db;
	private Console console;

	@Before
	public void start() throws Exception
	{
		// This connection is separate from the plug-in's, so results are read independently of
		// WarpManager.getConnection.
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "DB_PASSWORD");
		// The tables are dropped before the Console is built, so the plug-in starts with no
		// tables.
		db.createStatement().execute("DROP TABLE IF EXISTS warps, npcs");
		// Output is redirected before the Console exists, so even onEnable's output lands in the
		// buffer.
		System.setOut(new PrintStream(out, true));
		console = new Console();
	}

	@After
	public void stop() throws Exception
	{
		// stop calls onDisable, which closes the plug-in's connection, before System.out is
		// restored.
		console.run("stop");
		System.setOut(stdout);
		db.close();
	}

	/** Plays the lines and returns what they printed. */
	private String play(String... lines)
	{
		// Clearing the buffer first keeps earlier setup output out of the returned transcript.
		out.reset();
		for (String line : lines)
			console.run(line);
		return out.toString();
	}

	/** player1 joins with every slot's permission but 8's and runs /setup. */
	private void setup()
	{
		play("join player1", "perm player1 warpmenu.setup", "player1 /setup");
		for (int slot = 0; slot < 8; slot++)
			play("perm player1 warpmenu." + slot);
	}

	/** Stores warp Mine in the slot at player1's place, as the anvil does. */
	private void storeWarp(int slot) throws SQLException
	{
		DButil.addWarp(db, "Mine", Bukkit.getServer().players.get("player1"), slot);
	}

	private String rows(int slot) throws SQLException
	{
		PreparedStatement query = db.prepareStatement("SELECT warpname, x, y, z FROM warps WHERE name=? AND warpindex=?");
		query.setString(1, "player1");
		query.setInt(2, slot);
		ResultSet rs = query.executeQuery();
		String rows = "";
		while (rs.next())
			rows += rs.getString(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getInt(4) + ";";
		return rows;
	}

	private boolean tableExists(String name) throws SQLException
	{
		return db.getMetaData().getTables("test", null, name, null).next();
	}

	@Test
	public void pluginStartsAndStops() throws Exception
	{
		Connection first = WarpManager.getConnection();
		assertFalse(first.isClosed());
		// After 1200 ticks the test expects the first connection to be closed and a new open one
		// in its place.
		play("tick 1200");
		assertTrue(first.isClosed());
		assertFalse(WarpManager.getConnection().isClosed());
		play("stop");
		assertTrue(WarpManager.getConnection().isClosed());
	}

	@Test
	public void setupNeedsPermissionAndKeepsTables() throws Exception
	{
		assertEquals("", play("join player1", "player1 /setup"));
		assertFalse(tableExists("warps") || tableExists("npcs"));
		assertEquals("", play("perm player1 warpmenu.setup", "player1 /setup"));
		assertTrue(tableExists("warps") && tableExists("npcs"));
		storeWarp(0);
		// A second /setup must keep the existing rows, so the stored warp survives it.
		play("player1 /setup");
		assertEquals("Mine 0 64 0;", rows(0));
		assertEquals("use not cancelled\n", play("use player1 STONE"));
	}

	@Test
	public void portalInHandCannotBeUsed()
	{
		assertEquals("[player1] You can't use this block\nuse cancelled\n", play("join player1", "use player1 PORTAL"));
		assertEquals("use not cancelled\n", play("use player1 STONE"));
	}

	@Test
	public void warpMenuShowsEachSlot() throws Exception
	{
		setup();
		play("tp player1 10 64 -5");
		storeWarp(0);
		// Slot 8 holds a warp, yet without warpmenu.8 the menu labels it for donation while its
		// lore still shows the coordinates.
		storeWarp(8);
		String menu = play("player1 /warpmenu");
		assertTrue(menu.startsWith("player1 opens Warp Menu\n  0: ENDER_PORTAL \"Mine\" [10 64 -5]\n  1: PORTAL \"No warp set for this slot\" [Click to set a warp]\n"));
		assertTrue(menu.endsWith("  8: ENDER_PORTAL \"Donate to Unlock this Warp\" [10 64 -5]\n"));
	}

	@Test
	public void warpIsSetInEmptySlot() throws Exception
	{
		setup();
		assertTrue(play("tp player1 -12.7 70 5.9", "player1 /warpmenu", "click player1 2").endsWith("player1 closes Warp Menu\n"));
		// The anvil opens one tick after the menu closes, not during the same click.
		assertEquals("player1 opens Repairing\n  0: PORTAL\n", play("tick 1"));
		// This checks that a second player choosing slot 5 meanwhile does not change where
		// player1's warp goes, as rows(2) confirms below.
		play("join player2", "perm player2 warpmenu.5", "player2 /warpmenu", "click player2 5");
		assertEquals("[player1] Warp Home has been created\nplayer1 closes Repairing\n", play("rename player1 Home", "click player1 2"));
		assertEquals("Home -12 70 5;", rows(2));
		assertTrue(play("player1 /warpmenu").contains("  2: ENDER_PORTAL \"Home\" [-12 70 5]\n"));
	}

	@Test
	public void clickOnAnvilInputStoresNothing() throws Exception
	{
		setup();
		play("player1 /warpmenu", "click player1 2", "tick 1", "rename player1 Home");
		// Clicking the anvil's left input closes it without creating a warp.
		assertEquals("player1 closes Repairing\n", play("click player1 0"));
		assertEquals("", rows(2));
	}

	@Test
	public void lockedSlotAsksForDonation()
	{
		setup();
		assertTrue(play("player1 /warpmenu", "click player1 8").endsWith("[player1] Donate to unlock this warp\nplayer1 closes Warp Menu\n"));
	}

	@Test
	public void warpHereTeleportsAfterDelay() throws Exception
	{
		setup();
		play("tp player1 10 64 -5");
		storeWarp(4);
		play("tp player1 0 64 0", "player1 /warpmenu", "click player1 4");
		// Clicking a slot that holds a warp opens the Warp Manager on the third tick, not sooner.
		assertEquals("", play("tick 2"));
		assertTrue(play("tick 1").contains("Warp Manager\n  0: PORTAL \"Set Warp\" [Set a New Warp Here]\n  1: ENDER_PORTAL \"Warp Here\""));
		play("join player2", "player2 /warpmenu");
		assertEquals("[player1] Teleporting you in 10 seconds...\nplayer1 closes Warp Manager\n", play("click player1 1"));
		// The teleport fires on exactly the hundredth tick after Warp Here is clicked.
		assertEquals("", play("tick 99"));
		assertEquals("player1 teleports to 10.0 64.0 -5.0\n[player1] Teleporting to Mine at 10.0 64.0 -5.0\n", play("tick 1"));
	}

	@Test
	public void setWarpReplacesSlot() throws Exception
	{
		setup();
		storeWarp(4);
		// Slot 0 of the Warp Manager is Set Warp, and its anvil opens on the second tick after
		// that click.
		play("tp player1 1 65 2", "player1 /warpmenu", "click player1 4", "tick 3", "click player1 0");
		assertEquals("", play("tick 1"));
		assertTrue(play("tick 1").startsWith("player1 opens Repairing"));
		assertEquals("[player1] Warp Farm has been created\nplayer1 closes Repairing\n", play("rename player1 Farm", "click player1 2"));
		// A single row shows that the old Mine warp was replaced rather than joined by a second
		// row.
		assertEquals("Farm 1 65 2;", rows(4));
	}

	@Test
	public void rightClickOnPortalIsBroadcast()
	{
		setup();
		play("join player2", "player1 /warpmenu");
		assertFalse(play("click player1 0", "tick 1").contains("portal material"));
		// A right click on the anvil's empty right input prints no message and just closes the
		// anvil.
		assertEquals("player1 closes Repairing\n", play("click player1 1 right"));
		// A right click on a portal icon reaches every online player, player2 included.
		assertTrue(play("player1 /warpmenu", "click player1 0 right").contains("[player1] This is an item right click on a portal material\n[player2] This is an item right click on a portal material\n"));
		assertTrue(play("tick 1", "click player1 0 right").endsWith("portal material\nplayer1 closes Repairing\n"));
	}

	@Test
	public void createnpcStoresVillager() throws Exception
	{
		setup();
		assertEquals("[player1] /createnpc <name>\n", play("player1 /createnpc"));
		String seen = play("tp player1 5 64 7", "player1 /createnpc Guide");
		ResultSet rs = db.createStatement().executeQuery("SELECT uuid, npcname FROM npcs");
		assertTrue(rs.next());
		// The stored uuid must be the spawned villager's, and exactly one row may exist.
		assertTrue(seen.endsWith("villager " + rs.getString(1) + " spawned at 5.0 64.0 7.0\n"));
		assertEquals("Guide", rs.getString(2));
		assertFalse(rs.next());
	}

	@Test
	public void onlyWarpNpcOpensMenu()
	{
		setup();
		// Bob is spawned by the console rather than by /createnpc, so he has no npcs row.
		play("player1 /createnpc Guide", "spawn Bob");
		String seen = play("interact player1 Guide");
		assertTrue(seen.startsWith("player1 opens Warp Menu\n") && seen.endsWith("interact cancelled\n"));
		assertEquals("interact not cancelled\n", play("interact player1 Bob"));
	}
}
