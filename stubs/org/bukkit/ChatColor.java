// Stand-in for Bukkit's ChatColor: only the colour-code translation the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor
{
	/** Turns altChar followed by a colour or format code into the section sign; other text is left. */
	public static String translateAlternateColorCodes(char altChar, String text)
	{
		// The code letter keeps its case here; Bukkit lowercases it.
		return text.replaceAll(Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
