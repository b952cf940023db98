/*
 * Builds a chest menu of named icons and routes clicks on them to a handler. The constructor
 * registers the listener at once. setOption fills two parallel arrays of names and icons, and open
 * copies the icons into a fresh inventory. Only clicks in the most recently opened inventory are
 * handled, and each click on a named position yields an OptionClickEvent whose flags decide
 * closing and unregistering.
 */
package Solmelin;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu of icons. A click in the inventory it opened is cancelled and, on an option, goes to
 * the handler; the menu then closes unless the handler says otherwise.
 */
public class IconMenu implements Listener {

	private String name;
	private OptionClickEventHandler handler;
	private String[] optionNames;
	private ItemStack[] optionIcons;
	private Inventory inventory;

	/**
	 * size is both the length of the arrays and the inventory's size, so positions run from 0 to
	 * size−1.
	 */
	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin)
	{
		this.name = name;
		this.handler = handler;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		// Registration starts here rather than in open, and willDestroy defaults to false, so the
		// menu keeps listening after clicks until a handler sets it.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Rewrites the given stack's meta in place and keeps that same stack. A position of size or
	 * more makes the array store throw. Returns this so calls can chain.
	 */
	public IconMenu setOption(int position, ItemStack icon, String name, String... info)
	{
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(info));
		icon.setItemMeta(meta);
		// A non-null name is what marks a position as clickable; positions never set stay inert.
		optionNames[position] = name;
		optionIcons[position] = icon;
		return this;
	}

	public void open(Player player)
	{
		// Every open replaces the inventory field, so after the menu opens for a second player,
		// clicks in the first player's inventory are ignored.
		inventory = Bukkit.createInventory(player, optionIcons.length, name);
		for (int position = 0; position < optionIcons.length; position++)
			inventory.setItem(position, optionIcons[position]);
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		// inventory is null until the first open, so clicks arriving before then are skipped.
		if (inventory == null || !inventory.equals(event.getInventory()))
			return;
		event.setCancelled(true);
		int position = event.getRawSlot();
		// For example, in a 9-slot menu raw slot 12 is the player's own inventory and returns
		// here, as does any slot setOption never named.
		if (position < 0 || position >= optionNames.length || optionNames[position] == null)
			return;
		// The cast assumes that every clicker is a Player.
		Player player = (Player) event.getWhoClicked();
		OptionClickEvent click = new OptionClickEvent(player, position, optionNames[position]);
		handler.onOptionClick(click);
		// Closed now, so that what the handler's delayed tasks open later stays open.
		if (click.willClose)
			player.closeInventory();
		if (click.willDestroy)
			HandlerList.unregisterAll(this);
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		private Player player;
		private int position;
		private String name;
		private boolean willClose = true;
		private boolean willDestroy;

		public OptionClickEvent(Player player, int position, String name)
		{
			this.player = player;
			this.position = position;
			this.name = name;
		}

		public Player getPlayer()
		{
			return player;
		}

		public int getPosition()
		{
			return position;
		}

		public String getName()
		{
			return name;
		}

		public void setWillClose(boolean willClose)
		{
			this.willClose = willClose;
		}

		public void setWillDestroy(boolean willDestroy)
		{
			this.willDestroy = willDestroy;
		}
	}
}
