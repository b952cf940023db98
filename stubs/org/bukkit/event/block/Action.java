// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
