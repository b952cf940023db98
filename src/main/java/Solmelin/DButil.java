/*
 * Stores and reads players' warp slots and warp-NPC records through JDBC, on a connection the
 * caller passes in. Each warp row is keyed by player name plus a slot number, which the menu
 * numbers 0 to 8. addWarp keeps one row per key by deleting before inserting, and each getter runs
 * one SELECT on that key. The getters write their result into static fields before returning it,
 * so a getter that finds no row returns a default or a value left by an earlier call. setup must
 * run once to create both tables before anything queries them.
 */
package Solmelin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class DButil {

	/**
	 * These static fields hold only the latest result of the matching getter, so their values
	 * carry over between calls and between players.
	 */
	private static String lore;
	private static int xcord;
	private static int ycord;
	private static int zcord;
	private static int warps;
	private static String warpname;
	private static String npcname;
	private static boolean isWarpNPC;
	public static HashMap<String, Long> limiter = new HashMap<String, Long>();
	
	/**
	 * Deletes the row at warpindex, then inserts one there, so the new warp replaces the old one.
	 */
	public static void addWarp(Connection c, String warpname, Player p, int warpindex) throws SQLException
	{
		p.sendMessage(ChatColor.GOLD + "Warp " + warpname + " has been created");
		String IGN = p.getName();
		// Casting truncates toward zero, so a player at x=10.7, z=-3.2 is stored as 10 and -3, not
		// -4.
		int x = (int) p.getLocation().getX();
		int y = (int) p.getLocation().getY();
		int z = (int) p.getLocation().getZ();
		// Deleting first keeps one row per name and slot as long as every insert comes through
		// here; when no old row exists the delete changes nothing.
		PreparedStatement statement = c.prepareStatement("DELETE FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		statement.execute();
		statement.close();
		statement = c.prepareStatement("INSERT INTO warps(name, warpname, warps, warpindex, x, y, z) VALUES (?,?,?,?,?,?,?);");
		statement.setString(1, IGN);
		statement.setString(2, warpname);
		// The warps column is always written as 1.
		statement.setInt(3, 1);
		statement.setInt(4, warpindex);
		statement.setInt(5, x);
		// Y is bound from the location's double value rather than the cast y above, and it goes
		// into an INT column.
		statement.setDouble(6, p.getLocation().getY());
		statement.setInt(7, z);
		statement.execute();
		statement.close();
	}
	
	/**
	 * Unlike getY, xcord is not reset first, so with no matching row this returns the x of the
	 * last row found for any player, or 0 before any.
	 */
	public static int getX(String IGN, Connection c, int warpindex) throws SQLException 
	{
		PreparedStatement statement = c.prepareStatement("SELECT x FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	xcord = rs.getInt("x");
	    rs.close();
	    statement.close();
	    return xcord;
	}
	
	// Returns 9999 when no warp is stored for this slot
	public static int getY(String IGN, Connection c, int warpindex) throws SQLException 
	{
		// Resetting the shared field on each call makes the result depend on this lookup alone;
		// NPC.openMenu treats any other value as a stored warp.
		ycord = 9999;
		PreparedStatement statement = c.prepareStatement("SELECT y FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	ycord = rs.getInt("y");
	    rs.close();
	    statement.close();
	    return ycord;
	}
	
	/**
	 * As in getX, zcord keeps its previous value when no row matches.
	 */
	public static int getZ(String IGN, Connection c, int warpindex) throws SQLException 
	{
		PreparedStatement statement = c.prepareStatement("SELECT z FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	zcord = rs.getInt("z");
	    rs.close();
	    statement.close();
	    return zcord;
	}
	
	@SuppressWarnings("resource")
	public static String getWarpname(Connection c, String IGN, int warpindex) throws SQLException 
	{
		// The placeholder is returned whenever the slot has no row.
		warpname = "You have not set this warp yet";
		PreparedStatement statement = c.prepareStatement("SELECT warpname FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	warpname = rs.getString("warpname");
	    rs.close();
	    statement.close();
	    return warpname;
	}
	
	/**
	 * Since addWarp always writes 1, any row found yields 1; with no row the previous shared value
	 * comes back.
	 */
	public static int getWarps(Connection c, String IGN, int warpindex) throws SQLException 
	{
		PreparedStatement statement = c.prepareStatement("SELECT warps FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	warps = rs.getInt("warps");
	    rs.close();
	    statement.close();
	    return warps;
	}
	
	/**
	 * With no row, the previous shared lore value is returned, which is null before any row has
	 * been found.
	 */
	public static String getLore(Connection c, String IGN, int warpindex) throws SQLException 
	{
		PreparedStatement statement = c.prepareStatement("SELECT lore FROM warps WHERE name=? AND warpindex=?;");
		statement.setString(1, IGN);
		statement.setInt(2, warpindex);
		ResultSet rs = statement.executeQuery();
	    if (rs.next())
	    	lore = rs.getString("lore");
	    statement.close();
	    return lore;
	}
	
	/**
	 * A plain CREATE TABLE throws SQLException when the table already exists, so a second run
	 * fails at the first statement and npcs is never attempted.
	 */
	public static void setup(Connection c) throws SQLException
	{
		Statement statement = c.createStatement();
		statement.execute("CREATE TABLE warps(name varchar(60), warpname varchar(60), warps INT, warpindex INT, x INT, y INT, z INT);");
		statement.execute("CREATE TABLE npcs(uuid varchar(80), npcname varchar(60));");
	}
	
	/**
	 * Each call adds a row with no duplicate check; isWarpNPC reads only the first row returned
	 * for a uuid.
	 */
	public static void createNPC(String UUID, String npcname, Connection c) throws SQLException
	{
		PreparedStatement statement = c.prepareStatement("INSERT INTO npcs (uuid, npcname) VALUES (?,?);");
		statement.setString(1, UUID);
		statement.setString(2, npcname);
		statement.execute();
	}
	
	/**
	 * True only for a villager whose UUID has an npcs row and whose custom name contains that
	 * row's name. For example, a stored "Guide" matches villagers named "Guide" or "Warp Guide".
	 * Any other entity returns false without a query.
	 */
	public static boolean isWarpNPC(PlayerInteractEntityEvent rclick, Connection c) throws SQLException
	{
		isWarpNPC = false;
		if(rclick.getRightClicked() instanceof Villager)
		{
			Statement statement = c.createStatement();
			Villager v = (Villager) rclick.getRightClicked();
			ResultSet rs = statement.executeQuery("SELECT npcname FROM npcs WHERE uuid=\"" + v.getUniqueId() + "\";");
			if(rs.next())
			{
				npcname = rs.getString("npcname");
				if(v.getCustomName().contains(npcname))
				{
					isWarpNPC = true;
				}
			}
			statement.close();
			return isWarpNPC;
		}
		else
		{
			return isWarpNPC;
		}
	}		
}
