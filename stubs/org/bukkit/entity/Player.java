// Stand-in for a Bukkit player, driven from the server stand-in's console.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	public boolean op;
	public World world;

	public Player(String name)
	{
		this.name = name;
	}

	public World getWorld()
	{
		return world;
	}

	public boolean isOp()
	{
		return op;
	}

	/** With no permissions plug-in, undeclared permissions belong to operators only. */
	public boolean hasPermission(String permission)
	{
		return op;
	}

	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}
}
