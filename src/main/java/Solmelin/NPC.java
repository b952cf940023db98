/*
 * Runs the warp menu. Right-clicking a villager recorded by createVendor, or calling openMenu from
 * the warpmenu command, opens a nine-slot menu built from the player's stored warps; right-clicks
 * with a PORTAL item in hand are blocked. openMenu loads each slot into a MenuButton array, then
 * fills the static mats, names and Menulore arrays that become the icons. Clicks are routed by
 * substrings of the clicked name: empty slots go to a naming anvil, locked slots get a donate
 * notice, and stored warps open a second menu that teleports to or overwrites the warp. Each
 * follow-up screen opens from a task scheduled a few ticks later, and warp writes go through
 * DButil.addWarp.
 */
package Solmelin;

import java.sql.Connection;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import Solmelin.AnvilGUI.AnvilClickEvent;
import Solmelin.AnvilGUI.AnvilClickEventHandler;
import Solmelin.AnvilGUI.AnvilSlot;

/**
 * Each menu keeps its own buttons and clicked slot for its delayed tasks; the other menu state is
 * static and shared by all players.
 */
public class NPC implements Listener {
	/**
	 * Holds the last name typed into any anvil prompt, shared by all players.
	 */
	public static String warpname;
	public static String[] Menulore = new String[9];
	public static int warpindex;
	public static Location loc1;
	public static IconMenu menu;
	static String[] names = new String[10];
	private static Material[] mats = new Material[10];
	@SuppressWarnings("deprecation")
	static ItemStack rawr = new ItemStack(Material.PORTAL, 1);

	@EventHandler
	public void rClick(PlayerInteractEntityEvent rclick) throws SQLException
	{
		// Fetched on every event because WarpManager replaces the connection on a timer.
		Connection c = WarpManager.getConnection();
		Entity entity = rclick.getRightClicked();
		if (entity != null && entity instanceof Villager)
		{
			Player p = rclick.getPlayer();
			if (DButil.isWarpNPC(rclick, c) == true)
			{
				// Cancelling stops the default villager interaction from running alongside the
				// menu.
				rclick.setCancelled(true);
				p.getName();
				openMenu(rclick.getPlayer());
			}
		}
	}
	
	@EventHandler
	public void noPortal(PlayerInteractEvent click)
	{
		if(click.getAction().equals(Action.RIGHT_CLICK_AIR) ||
				click.getAction().equals(Action.RIGHT_CLICK_BLOCK))
		{
			
			if(click.getPlayer().getItemInHand().getType() == Material.PORTAL)
			{
				// Cancelling blocks using or placing the held PORTAL item.
				click.setCancelled(true);
				click.getPlayer().sendMessage(ChatColor.RED + "You can't use this block");
			}
		}
	}
	
	
	@SuppressWarnings("deprecation")
	public static void openMenu(final Player p) throws SQLException
	{	
		// Indexes 0 to 8 match menu positions, so event.getPosition() indexes r directly.
		final MenuButton[] r = new MenuButton[9];
		for(int cindex = 0; cindex <= 8; cindex++)
		{
			String lore = "t";
			String IGN = p.getName();
			String warpname = DButil.getWarpname(WarpManager.getConnection(), IGN, cindex);
			Connection c = WarpManager.getConnection();
			r[cindex] = new MenuButton(IGN, warpname, lore, cindex, DButil.getX(IGN, c, cindex), DButil.getY(IGN, c, cindex), DButil.getZ(IGN, c, cindex));
					// constructSlot rereads the same row, so the button keeps the values from this
					// later read.
					r[cindex].constructSlot(c, IGN, cindex);
		}
		for (int index = 0; index <= 8; index++)
		{
			mats[index] = Material.PORTAL;
			Menulore[index] = "Click to set a warp";
			names[index]= "No warp set for this slot";
			// Any y other than 9999 means the slot has a row. For example, a warp stored at 120,
			// 64, -35 shows an ENDER_PORTAL icon with the lore "120 64 -35".
			if (DButil.getY(p.getName(), WarpManager.getConnection(), index) != 9999)
			{
				mats[index] = Material.ENDER_PORTAL;
				Menulore[index] = r[index].getX() + " " + r[index].getY() + " " + r[index].getZ();
				names[index] = DButil.getWarpname(WarpManager.getConnection(), p.getName(), index);
			}
			
			// This check runs last, so it overrides the name even for a stored warp: a player
			// without warpmenu.3 sees slot 3 as locked whatever it holds.
			if(!p.hasPermission("warpmenu." + index))
			{
				names[index] = "Donate to Unlock this Warp";
			}
		}
		
		IconMenu menu = new IconMenu("Warp Menu", 9, new IconMenu.OptionClickEventHandler() {
		
        public void onOptionClick(final IconMenu.OptionClickEvent event) {
        	// Branches match substrings of the display name, so a stored warp whose name contains
        	// "No warp set" or "Donate" takes those branches instead of the manager menu.
        	if (event.getName().contains("No warp set")) 
    		{
        		// The position is copied into a final local so the delayed task and the anvil
        		// handler can still use it after this event ends.
        		final int slot = event.getPosition();
    			// The anvil opens from a task one tick later, after this click event has been
    			// handled.
    			Bukkit.getScheduler().scheduleSyncDelayedTask(WarpManager.getPlugin(), new Runnable() {
    			    @Override
    			    public void run() {
    			    	AnvilGUI gui = new AnvilGUI(p, new AnvilClickEventHandler(){

    						@Override
    						public void onAnvilClick(AnvilClickEvent event) {
    							if(event.getSlot() == AnvilSlot.OUTPUT)
    							{
    								// Only a click on the output slot saves; the typed name passes
    								// through the shared warpname field on the way.
    								warpname = event.getName();
    								try {
										// slot is the position this player clicked in the menu.
										DButil.addWarp(WarpManager.getConnection(), warpname,p, slot);
										// Only this menu's own button changes; the icons shown are
										// rebuilt only when openMenu runs again.
										r[slot].setWarpName(warpname);
									} catch (SQLException e) {
										e.printStackTrace();
									}
    							}
    						}
    						
    			    	});
    			    	ItemStack input = new ItemStack(Material.PORTAL);
    					gui.setSlot(AnvilSlot.INPUT_LEFT, input);
    					names[event.getPosition()] = Integer.toString(r[event.getPosition()].getX());
    					gui.open();
    			    }
    			}, 1L);	
    		}
        	else if(event.getName().contains("Donate"))
        	{
        		event.getPlayer().sendMessage(ChatColor.GOLD + "Donate to unlock this warp");
        	}
        	else
        	{
        		// Both values are captured for the delayed manager menu; warp is the clicked
        		// display name and appears in the teleport message.
        		final int slot = event.getPosition();
        		final String warp = event.getName();
        		Bukkit.getScheduler().scheduleSyncDelayedTask(WarpManager.getPlugin(), new Runnable() {
    			    @Override
    			    public void run() {
    			    	
    			    	// The manager menu opens three ticks later, with Set Warp at position 0
    			    	// and Warp Here at position 1.
    			    	IconMenu menu2 = new IconMenu("Warp Manager", 9, new IconMenu.OptionClickEventHandler()
								{
						
        						@Override
						            public void onOptionClick(final IconMenu.OptionClickEvent event) {
        							if (event.getName().contains("Warp Here"))
        							{
        								// Starting from the player's location keeps its world, yaw
        								// and pitch; only X, Y and Z are replaced.
        								final Location loc1 = p.getLocation();
        								loc1.setX(r[slot].getX());
        								loc1.setY(r[slot].getY());
        								loc1.setZ(r[slot].getZ());
        								p.sendMessage(ChatColor.GOLD + "Teleporting you in 10 seconds...");
        								// When y is still 9999 the slot has no warp, so nothing is
        								// scheduled after the message.
        								if(r[slot].getY() != 9999)
        								{
        									// The teleport runs 100 ticks later and moves the
        									// player from this click event.
        									Bukkit.getScheduler().scheduleSyncDelayedTask(WarpManager.getPlugin(), new Runnable() {
        									   	@Override
        									   	public void run() {
        									   		event.getPlayer().teleport(loc1);
        									   		event.getPlayer().sendMessage(ChatColor.GOLD + "Teleporting to " + warp + " at " + loc1.getX() + " " + loc1.getY() + " " + loc1.getZ());
        									    
        									   	}						
        									}, 100L);
        									event.setWillDestroy(true);
        								}
        							}
        							// This is not an else-if, but the two option names share no
        							// substring, so at most one branch runs per click.
        							if(event.getName().contains("Set Warp"))
        							{
        								Bukkit.getScheduler().scheduleSyncDelayedTask(WarpManager.getPlugin(), new Runnable() {
                						    @Override
                						    public void run() {
                						    	AnvilGUI gui = new AnvilGUI(p, new AnvilClickEventHandler(){

                        							@Override
                        							public void onAnvilClick(AnvilClickEvent event) {
                        								// Both branches end the prompt; only the output slot
                        								// writes the warp for this slot at the player's
                        								// current position.
                        								if(event.getSlot() == AnvilSlot.OUTPUT)
                        								{
                        									warpname = event.getName();
                        									try {
                        										DButil.addWarp(WarpManager.getConnection(), warpname, p, slot);
                        										r[slot].setWarpName(warpname);
                        									} catch (SQLException e) {
                        									}
                        									event.setWillDestroy(true);
                        									event.setWillClose(true);
                        								}
                        								else
                        								{
                        									event.setWillClose(true);
                        									event.setWillDestroy(true);
                        								}
                        							}		
                        			    	});
                						    	gui.setSlot(AnvilSlot.INPUT_LEFT, new ItemStack(Material.PORTAL));
                						    	gui.open();
                						    }
                        				}, 2L);
        							}
					    		}
						}, WarpManager.getPlugin())
        					.setOption(0, new ItemStack(Material.PORTAL, 1), "Set Warp", "Set a New Warp Here")
     						.setOption(1, new ItemStack(Material.ENDER_PORTAL, 1), "Warp Here", "Teleport to this warp");
					    menu2.open(event.getPlayer());					
    			    }
    			}, 3L);
        	}
        }
        }, WarpManager.getPlugin());
		
		// The icons come from the static arrays filled above in this same call.
		for (int y = 0; y <=8; y++)
			menu.setOption(y, new ItemStack(mats[y]), names[y], Menulore[y]);
		
		menu.open(p);
	}
	
	@SuppressWarnings("deprecation")
	public static String createVendor(String npcname, Player p, Connection c) throws SQLException
	{
		// Spawns a villager at the player's location with npcname as its custom name, then records
		// its UUID, which is what isWarpNPC later matches; the location is also kept in the static
		// loc1.
		loc1 = p.getLocation();
		Villager v = p.getWorld().spawn(loc1, Villager.class);
		v.setCustomName(npcname);
		String uuid = v.getUniqueId().toString();
		DButil.createNPC(uuid, npcname, c);
		return uuid;
	}
	
}
