// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and runs a text console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the server software implements; this stub is a class that
 * loads and enables the single plug-in named in plugin.yml itself.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	/** Console lines from standard input until it ends. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::line);
		server.stop();
	}

	/** Creates the plug-in with its data folder under root/plugins/ and enables it. */
	public Server(File root) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"), new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/** Runs one console line: "op NAME", "NAME /LABEL ARGS..." or "NAME place MATERIAL WORLD X Y Z". */
	public void line(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			if (words.length < 2)
			{
				return;
			}
			Player player = players.computeIfAbsent(words[words[0].equals("op") ? 1 : 0], Player::new);
			if (words[0].equals("op"))
			{
				player.op = true;
			} else if (words[1].startsWith("/")) {
				String label = words[1].substring(1);
				if (commands.containsKey(label))
				{
					// A bare Command is passed, and an undeclared label prints to the console
					// instead of reaching the player.
					plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
				} else {
					System.out.println("Unknown command: " + label);
				}
			} else if (words[1].equals("place") && words.length == 7) {
				player.world = new World(words[3]);
				Block block = new Block(player.world, new Location(player.world, Integer.parseInt(words[4]),
						Integer.parseInt(words[5]), Integer.parseInt(words[6])), Material.valueOf(words[2].toUpperCase()));
				pluginManager.callEvent(new BlockPlaceEvent(block, player));
				System.out.println("Block at " + words[3] + " " + String.join(",", Arrays.copyOfRange(words, 4, 7)) + " is " + block.getType());
			} else {
				System.out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			System.out.println("Error: " + e);
		}
	}

	public void stop()
	{
		plugin.onDisable();
	}
}
