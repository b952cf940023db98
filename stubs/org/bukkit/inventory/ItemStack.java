// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private ItemMeta itemMeta;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public ItemStack(Material type, int amount)
	{
		// The amount is dropped, whereas Bukkit's ItemStack keeps it.
		this(type);
	}

	public Material getType()
	{
		return type;
	}

	public boolean hasItemMeta()
	{
		return itemMeta != null;
	}

	public ItemMeta getItemMeta()
	{
		return itemMeta != null ? itemMeta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta itemMeta)
	{
		this.itemMeta = itemMeta;
	}

	public String toString()
	{
		return type + (itemMeta != null ? " " + itemMeta : "");
	}
}
