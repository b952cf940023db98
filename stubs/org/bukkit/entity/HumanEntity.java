// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit.entity;

public interface HumanEntity extends Entity
{
}
