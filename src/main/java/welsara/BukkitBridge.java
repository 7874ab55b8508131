/*
 * Looks up an offline player by UUID on the Bukkit server, reached through the plugin that
 * PluginHolder holds.
 */
package welsara;

import java.util.UUID;

import org.bukkit.plugin.Plugin;

final class BukkitBridge {
   protected static final BukkitBridge INSTANCE = new BukkitBridge();

   public final Object getOfflinePlayer(UUID uuid) {
      return this.getPlugin(PluginHolder.getPlugin()).getServer().getOfflinePlayer(uuid);
   }

   /**
    * The context must be a SpigotPlugin, or the cast throws ClassCastException.
    */
   public final Plugin getPlugin(BukkitPlugin context) {
      return (SpigotPlugin)context;
   }

   private BukkitBridge() {
   }
}
