/*
 * Shows one player an anvil inventory and hands each click in it to a handler the caller supplies.
 * Callers fill slots with setSlot and then call open, which registers this object with
 * WarpManager's plugin and shows the inventory, so no click is handled before open. Each click
 * builds an AnvilClickEvent from the slot and the clicked item's name. After the handler returns,
 * the flags it left on that event are read to decide whether to close the anvil and unregister.
 */
package Solmelin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * An anvil window for typing a name. A click in it is cancelled and goes to the handler; the anvil
 * then closes and stops listening unless the handler says otherwise.
 */
public class AnvilGUI implements Listener {

	private Player player;
	private AnvilClickEventHandler handler;
	private Inventory inventory;

	public AnvilGUI(Player player, AnvilClickEventHandler handler)
	{
		this.player = player;
		this.handler = handler;
		// The inventory is created once per AnvilGUI and held by the player, so setSlot, open and
		// the click check all refer to this one object.
		this.inventory = Bukkit.createInventory(player, InventoryType.ANVIL);
	}

	public void setSlot(AnvilSlot slot, ItemStack item)
	{
		// The slot index is the enum ordinal, so reordering AnvilSlot would move items into other
		// anvil slots.
		inventory.setItem(slot.ordinal(), item);
	}

	public void open()
	{
		Plugin plugin = WarpManager.getPlugin();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		// Every registered AnvilGUI receives every click on the server, so clicks in other
		// inventories, including other players' anvils, must pass through untouched.
		if (!inventory.equals(event.getInventory()))
			return;
		event.setCancelled(true);
		int slot = event.getRawSlot();
		// Raw slots 3 and up lie in the player's own inventory below the anvil. Such a click stays
		// cancelled but never reaches the handler.
		if (slot < 0 || slot >= AnvilSlot.values().length)
			return;
		// On the output, the display name is the text the player typed.
		ItemStack item = event.getCurrentItem();
		// An empty slot or an item without meta gives "" here rather than a null check in every
		// handler.
		String name = item != null && item.hasItemMeta() ? item.getItemMeta().getDisplayName() : "";
		AnvilClickEvent click = new AnvilClickEvent(AnvilSlot.values()[slot], name);
		handler.onAnvilClick(click);
		// The flags are read only after onAnvilClick returns, so a handler must set them during
		// that call.
		if (click.willClose)
			player.closeInventory();
		if (click.willDestroy)
			HandlerList.unregisterAll(this);
	}

	/** The anvil's slots, in order: 0, 1 and 2. */
	public enum AnvilSlot {
		INPUT_LEFT, INPUT_RIGHT, OUTPUT
	}

	public interface AnvilClickEventHandler {
		public void onAnvilClick(AnvilClickEvent event);
	}

	public static class AnvilClickEvent {
		private AnvilSlot slot;
		private String name;
		private boolean willClose = true;
		private boolean willDestroy = true;

		public AnvilClickEvent(AnvilSlot slot, String name)
		{
			this.slot = slot;
			this.name = name;
		}

		public AnvilSlot getSlot()
		{
			return slot;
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
