// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final boolean rightClick;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, boolean rightClick)
	{
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.rightClick = rightClick;
	}

	public HumanEntity getWhoClicked()
	{
		return whoClicked;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public int getRawSlot()
	{
		return rawSlot;
	}

	public boolean isRightClick()
	{
		return rightClick;
	}

	public ItemStack getCurrentItem()
	{
		// Raw slots past this inventory throw here; Bukkit reads them from the player's own
		// inventory.
		return inventory.getItem(rawSlot);
	}
}
