// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

public class World
{
	public final List<Villager> villagers = new ArrayList<Villager>();

	/** Villagers are the only entities this project spawns. */
	public <T extends Entity> T spawn(Location location, Class<T> clazz)
	{
		// A Villager is made for any class asked for, whereas Bukkit spawns the requested type.
		Villager villager = new Villager();
		villagers.add(villager);
		System.out.println("villager " + villager.getUniqueId() + " spawned at " + location);
		return clazz.cast(villager);
	}
}
