// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A concrete class here, while Bukkit's BukkitScheduler is an interface whose scheduleSync methods
 * return an int task id; here they return nothing.
 */
public class BukkitScheduler
{
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(task, currentTick + delay, period));
	}

	/** One tick passes: the tasks due run in the order they were scheduled. */
	public void tick()
	{
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks))
			if (task.due <= currentTick)
			{
				if (task.period > 0)
					task.due += task.period;
				else
					tasks.remove(task);
				try
				{
					task.runnable.run();
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
			}
	}

	private static class Task
	{
		final Runnable runnable;
		long due;
		final long period;

		Task(Runnable runnable, long due, long period)
		{
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}
}
