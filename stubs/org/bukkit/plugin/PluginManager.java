// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	public final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// The plugin is ignored; Bukkit refuses registration by a disabled plugin.
		listeners.add(listener);
	}

	/** Hands the event to every handler whose parameter fits it; a handler's exception is shown on the console. */
	public void callEvent(Event event)
	{
		// Handlers run in registration order; Bukkit runs them by priority.
		for (Listener listener : new ArrayList<Listener>(listeners))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(listener, event);
					}
					catch (Exception e)
					{
						System.out.println("could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
					}
				}
	}
}
