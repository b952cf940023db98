// Stand-in for the Bukkit API (see README): only the members this project calls.
package org.bukkit;

public class Location
{
	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public void setZ(double z)
	{
		this.z = z;
	}

	public Location clone()
	{
		return new Location(world, x, y, z);
	}

	public String toString()
	{
		// This prints only x y z; Bukkit's Location also prints its world, pitch and yaw.
		return x + " " + y + " " + z;
	}
}
