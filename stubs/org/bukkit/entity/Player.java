// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** Prints what this player sees. */
public class Player implements HumanEntity, CommandSender, OfflinePlayer, InventoryHolder
{
	public final Set<String> permissions = new HashSet<String>();
	public ItemStack itemInHand;
	public Inventory openedInventory;
	private final String name;
	private Location location;

	public Player(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		// Colour codes are stripped before printing; Bukkit sends them on to the client.
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public boolean hasPermission(String name)
	{
		// Only names added to permissions count; Bukkit also grants permissions to ops and by
		// permission defaults.
		return permissions.contains(name);
	}

	public void teleport(Location location)
	{
		this.location = location.clone();
		System.out.println(name + " teleports to " + location);
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}

	public void openInventory(Inventory inventory)
	{
		openedInventory = inventory;
		System.out.println(name + " opens " + inventory);
	}

	public void closeInventory()
	{
		if (openedInventory != null)
			System.out.println(name + " closes " + openedInventory.getTitle());
		openedInventory = null;
	}
}
