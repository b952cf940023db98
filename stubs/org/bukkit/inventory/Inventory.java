// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.inventory;

public class Inventory
{
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title)
	{
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public ItemStack getItem(int index)
	{
		return items[index];
	}

	public void setItem(int index, ItemStack item)
	{
		items[index] = item;
	}

	/** The title, then a line for each slot that holds an item. */
	public String toString()
	{
		String text = title;
		for (int index = 0; index < items.length; index++)
			if (items[index] != null)
				text += "\n  " + index + ": " + items[index];
		return text;
	}
}
