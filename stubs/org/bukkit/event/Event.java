// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.event;

/** Every event here can be cancelled. */
public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
