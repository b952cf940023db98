// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.entity;

import java.util.UUID;

public class Villager implements Entity
{
	private final UUID uniqueId = UUID.randomUUID();
	private String customName;

	public UUID getUniqueId()
	{
		return uniqueId;
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String customName)
	{
		this.customName = customName;
	}
}
