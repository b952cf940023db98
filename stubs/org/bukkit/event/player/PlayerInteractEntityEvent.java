// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent
{
	private final Entity rightClicked;

	public PlayerInteractEntityEvent(Player player, Entity rightClicked)
	{
		super(player);
		this.rightClicked = rightClicked;
	}

	public Entity getRightClicked()
	{
		return rightClicked;
	}
}
