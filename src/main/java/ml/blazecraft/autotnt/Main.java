/*
 * Runs the plugin's lifecycle and its one command handler: enabling sets up config.yml and
 * registers the block-place listener, and the handler edits the enabled flag and the worlds list
 * in that config. Each change is written with saveConfig and then reread with reloadConfig, so the
 * listener, which reads the config on every event, sees it at once. Replies come from config keys,
 * appended to the prefix and coloured from & codes.
 */
package ml.blazecraft.autotnt;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{
	/**
	 * Assigned to the running plugin in onEnable, so it holds null until the server enables the
	 * plugin.
	 */
	public static Main instance;
	
	public void onEnable()
	{
		instance = this;
		getLogger().info("AutoTnT was loaded successfully.");
		// The config is prepared before the listener is registered, so the first placement event
		// finds the file's keys in place.
		registerConfig();
		registerEvents();
	}
	
	public void onDisable()
	{
		getLogger().info("AutoTnT was disabled.");
	}
	
	private void loadConfig()
	{
		// copyDefaults makes values from the bundled default config fill keys the file lacks, and
		// saveConfig then writes them to disk, so an older file gains new keys without losing
		// edited ones.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	private void registerEvents()
	{
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}
	
	/**
	 * Writes the bundled default config.yml when none exists; an existing one is saved again with
	 * any missing defaults added.
	 */
	private void registerConfig()
	{
		try
		{
			// Creating the data folder first lets the existence check and the later saves work on
			// a fresh install.
			if(!getDataFolder().exists())
			{
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if(!file.exists())
			{
				getLogger().info("We didn't found config.yml, creating...");
				saveDefaultConfig();
			} else {
				getLogger().info("Loading configuration...");
				loadConfig();
			}
		} catch(Exception e) {
			// A failure is only printed; onEnable still goes on to register the listener.
			e.printStackTrace();
		}
		
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	    // Every message is read on each call before any branch runs, so text changed by a reload
	    // applies to the next command.
	    String Prefix = getConfig().getString("prefix");
	    String EnableMessage = getConfig().getString("enabledmessage");
	    String DisableMessage = getConfig().getString("disabledmessage");
	    String ReloadMessage = getConfig().getString("reloadmessage");
	    String WorldRemovedMessage = getConfig().getString("worldremovedmessage");
	    String WorldAddedMessage = getConfig().getString("worldaddedmessage");
	    String SpecifyWorld = getConfig().getString("specifyworldmessage");
	    String NoPermMessage = getConfig().getString("nopermissionmessage");
	    String NotInConfig = getConfig().getString("worldnotinconfigmessage");
	    String AlreadyInConfig = getConfig().getString("worldinconfigmessage");
	    List<String> Allowed = getConfig().getStringList("worlds");
		
		// A label other than autotnt, such as an alias, skips all handling but still returns true.
		if (label.equalsIgnoreCase("autotnt"))
        {
            // Both the permission node and operator status are required; a sender with only one of
            // them gets the no-permission message.
            if (sender.hasPermission("autotnt.admin") && sender.isOp()) {
                // With one argument, addworld and removeworld only ask for a world name, and any
                // unrecognised word gets no reply.
                if (args.length == 1) {
                	if (args[0].equalsIgnoreCase("enable")) {
                      getConfig().set("enabled", true);
                      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + EnableMessage));
                      saveConfig();
                      reloadConfig();
                    } 
                	if (args[0].equalsIgnoreCase("disable")) {
                      getConfig().set("enabled", false);
                      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + DisableMessage));
                      saveConfig();
                      reloadConfig();
                    } 
                	if (args[0].equalsIgnoreCase("reload")) {
                      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + ReloadMessage));
                      reloadConfig();
                    } 
                	if (args[0].equalsIgnoreCase("addworld")) {
                		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + SpecifyWorld));
                    }
                	if (args[0].equalsIgnoreCase("removeworld")) {
                		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + SpecifyWorld));
                    }
                } 
                if (args.length == 2) {
                	if(args[0].equalsIgnoreCase("addworld")) {
                        // The check is case-sensitive against the list read at the top, so with
                        // world listed, World is added as a separate entry.
                        if (!Allowed.contains(args[1])) {
                          List<String> list = getConfig().getStringList("worlds");
                          list.add(args[1]);
                          getConfig().set("worlds", list);
                          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + WorldAddedMessage));
                          saveConfig();
                          reloadConfig();
                        } else {
                          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + AlreadyInConfig));
                        } 
                    } 
                	if(args[0].equalsIgnoreCase("removeworld")) {
                        if (Allowed.contains(args[1])) {
                          List<String> list = getConfig().getStringList("worlds");
                          // List.remove(Object) drops only the first matching entry, so a name
                          // listed twice stays listed once.
                          list.remove(args[1]);
                          getConfig().set("worlds", list);
                          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + WorldRemovedMessage));
                          saveConfig();
                          reloadConfig();
                        } else {
                          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + NotInConfig));
                        } 
                    }
                } 
                // No arguments prints the usage list; three or more arguments fall through every
                // branch with no reply.
                if (args.length == 0) {
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8==================="));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/autotnt enable"));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/autotnt disable"));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/autotnt addworld"));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/autotnt removeworld"));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8===================")); 
                }
            } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + NoPermMessage));
            }
        }
       // Returning true on every path means Bukkit never shows the command's usage text, even when
       // nothing was sent.
       return true;
	}
}
