// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit;

public enum ChatColor
{
	RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00a7" + code;
	}
}
