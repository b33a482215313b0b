// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A new location moved by the given amounts. */
	public Location add(double x, double y, double z)
	{
		// Bukkit's add changes this location; this stub returns a new one.
		return new Location(world, this.x + x, this.y + y, this.z + z);
	}

	public String toString()
	{
		return world.getName() + " " + x + "," + y + "," + z;
	}
}
