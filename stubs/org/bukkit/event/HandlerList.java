// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList
{
	public static void unregisterAll(Listener listener)
	{
		Bukkit.getServer().getPluginManager().listeners.remove(listener);
	}
}
