/*
 * Whenever an inventory right-click lands on a PORTAL item, broadcasts a fixed message to all
 * online players.
 */
package Solmelin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Listening implements Listener {
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{	
		// The null check must come before getType, since a click on an empty slot can give no
		// current item.
		if(event.isRightClick() && event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.PORTAL)
		{
			Bukkit.broadcastMessage("This is an item right click on a portal material");
			if(event.getCurrentItem().getItemMeta().hasDisplayName())
				event.getCurrentItem().getItemMeta().getDisplayName().contains("Donate");
		}
	}
}
