package welsara;

import org.bukkit.event.Listener;

/**
 * A plugin listener that Bukkit can also register as an event listener.
 */
@Priority(
   value = 0
)
interface BukkitListener extends PluginListener, Listener {

}
