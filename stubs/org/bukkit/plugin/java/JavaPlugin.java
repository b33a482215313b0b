// Stand-in for Bukkit's JavaPlugin: what the server hands a plug-in, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(Server server, String name, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
		logger = Logger.getLogger(name);
	}

	public Server getServer()
	{
		return server;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the bundled config.yml as defaults. */
	private FileConfiguration readConfig()
	{
		return new FileConfiguration(new File(dataFolder, "config.yml"), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}

	public void reloadConfig()
	{
		config = readConfig();
	}

	public void saveConfig()
	{
		getConfig().save();
	}

	/** Writes the bundled defaults to config.yml, only when none is there. */
	public void saveDefaultConfig()
	{
		if (!new File(dataFolder, "config.yml").exists())
		{
			// Bukkit copies the bundled file as it is; here SnakeYAML dumps it again.
			readConfig().copyDefaults(true).save();
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
