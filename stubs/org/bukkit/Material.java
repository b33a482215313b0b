// Stand-in for Bukkit's Material: the blocks the console can place.
package org.bukkit;

public enum Material
{
	AIR, TNT, STONE
}
