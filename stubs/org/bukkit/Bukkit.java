// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}

	public static void broadcastMessage(String message)
	{
		for (Player player : server.players.values())
			player.sendMessage(message);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title)
	{
		// The owner is ignored, whereas Bukkit makes it the inventory's holder.
		return new Inventory(size, title);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type)
	{
		return new Inventory(type.getDefaultSize(), type.getDefaultTitle());
	}
}
