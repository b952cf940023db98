// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public String getDisplayName()
	{
		return displayName;
	}

	public boolean hasDisplayName()
	{
		return displayName != null;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}

	public String toString()
	{
		return "\"" + displayName + "\"" + (lore != null ? " " + lore : "");
	}
}
