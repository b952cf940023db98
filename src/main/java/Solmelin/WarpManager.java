/*
 * Acts as the plugin entry point. On enable it registers both listeners and stores itself and a
 * MySQL connection in static fields, which other classes read through getPlugin and getConnection.
 * It also schedules the connection's periodic replacement, and onDisable closes whichever
 * connection is current. onCommand handles setup, warpmenu and createnpc by delegating to DButil
 * and NPC.
 */
package Solmelin;

import code.husky.mysql.MySQL;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WarpManager extends JavaPlugin {
	
	MySQL MySQL = new MySQL(this, "localhost", "3306", "test", "root", "DB_PASSWORD");
	/**
	 * The timer task replaces this connection, so callers should fetch it through getConnection at
	 * each use rather than keep a reference.
	 */
	private static Connection c = null;
	private static Plugin pl;
	public HashMap<String, Long> upgrade = new HashMap<String, Long>();	
	public Player p;
	private static MenuButton[] r = new MenuButton[9];

	public void onEnable()
	{
		PluginManager pm = getServer().getPluginManager();
		// NPC and Listening are registered as event listeners here.
		pm.registerEvents(new NPC(), this);
		pm.registerEvents(new Listening(), this);
		// Stored before the timer starts; NPC's scheduled tasks read it through getPlugin.
		pl = this;
		c = MySQL.openConnection();
		// Every 1200 ticks (60 seconds at 20 ticks per second), starting after the first 60, a new
		// connection is opened, and the old one closed if it is still open.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		    @Override
		    public void run() {
		    	try {
					if(c.isClosed())
						c = MySQL.openConnection();
					else
					{
						c.close();
						c = MySQL.openConnection();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
		    }
		}, 1200L, 1200L);
	}
	public void onDisable()
	{
		try {
			c.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings({ "unused", "resource" })
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Every command assumes a player sender, because the cast happens before the command name
		// is checked.
		Player p = (Player) sender;
		Connection c = getConnection();
		String npcname = null;
	
			if (cmd.getName().equalsIgnoreCase("setup"))
			{
				if(p.hasPermission("warpmenu.setup"))
				{
					try {
						DButil.setup(c);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// Without the permission, the method falls through and returns true silently.
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("warpmenu"))
			{
				try {
					NPC.openMenu(p);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			else if (cmd.getName().equalsIgnoreCase("createnpc"))
			{
				// Only args[0] becomes the name, so /createnpc Guide spawns a villager named Guide
				// and any later words are ignored.
				if (args.length == 0)
					return false;
				npcname = args[0];
				try {
					NPC.createVendor(npcname, p, c);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		// Also reached after a caught SQLException, so a failed command still reports as handled.
		return true;
	}

	public static Plugin getPlugin() {
		return pl;
	}
	
	public static Connection getConnection() {
		return c;
	}
}
