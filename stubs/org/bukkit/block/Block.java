// Stand-in for a Bukkit block: a type at a location in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final Location location;
	private Material type;

	public Block(World world, Location location, Material type)
	{
		this.world = world;
		this.location = location;
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public World getWorld()
	{
		return world;
	}

	public Location getLocation()
	{
		return location;
	}
}
