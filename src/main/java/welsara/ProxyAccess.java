/*
 * Gets the BungeeCord ProxyServer from a plugin, which must be a BungeePlugin or the cast throws
 * ClassCastException.
 */
package welsara;

import net.md_5.bungee.api.ProxyServer;

import org.jetbrains.annotations.NotNull;

final class ProxyAccess {
   @NotNull
   public static final ProxyServer getProxy(@NotNull BukkitPlugin plugin) {
      return ((BungeePlugin) plugin).getProxy();
   }

   private ProxyAccess() {
   }
}
