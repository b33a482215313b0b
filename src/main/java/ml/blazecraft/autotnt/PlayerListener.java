/*
 * Turns TNT placed by an operator holding autotnt.use, in a world listed under worlds, into primed
 * TNT while the enabled flag is set.
 */
package ml.blazecraft.autotnt;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlayerListener implements Listener

{

	private final Main plugin;
    
	public PlayerListener(Main pl)
	{
        plugin = pl;
	}
   
	@EventHandler
	public void BlockPlace(BlockPlaceEvent event)
	{
        // The config is read on every placement, so commands that save and reload it take effect
        // without re-registering the listener.
        if (plugin.getConfig().getBoolean("enabled")) 
        {
        	String Message = plugin.getConfig().getString("tntplacemessage");
            Block b = event.getBlock();
            Player p = event.getPlayer();
            List<String> Allowed = plugin.getConfig().getStringList("worlds");
            if ((b.getType() == Material.TNT) && (Allowed.contains(p.getWorld().getName())) && (p.hasPermission("autotnt.use") && p.isOp())) 
        	{
        		b.setType(Material.AIR);
        		// Offsetting by half a block centres the entity horizontally; a block at (10, 64,
        		// -3) gives (10.5, 64, -2.5).
        		Location l = b.getLocation().add(0.5, 0, 0.5);
            
        		b.getWorld().spawnEntity(l, EntityType.PRIMED_TNT);
            
        		// The message is sent only after the primed TNT has been spawned.
        		if (plugin.getConfig().getBoolean("sendmessageonplace")) 
        		{
        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Message));
        		}
           }        
       }
	}
	
}
