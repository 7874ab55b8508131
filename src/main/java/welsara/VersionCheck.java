/*
 * Decides once, when the class loads, whether both the Bungee chat API and Player.Spigot exist,
 * and reports that through two identical getters. sendJson parses JSON chat into components and
 * sends them through spigot().
 */
package welsara;

import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

final class VersionCheck {
   /**
    * A class that is missing and one that fails to link both count as absent.
    */
   private static final boolean newApi = classExists("net.md_5.bungee.api.chat.BaseComponent") && classExists("org.bukkit.entity.Player$Spigot");

   private static boolean classExists(String name) {
      try {
         Class.forName(name);
         return true;
      } catch (ClassNotFoundException | LinkageError e) {
         return false;
      }
   }

   // Bungee chat components can be sent to players (Spigot and forks)
   public static final boolean isNewApi() {
      return newApi;
   }

   // JSON chat messages can be sent
   public static final boolean isSupported() {
      return newApi;
   }

   /**
    * Does not consult newApi.
    */
   public static final void sendJson(@NotNull Player player, @NotNull String json) {
      player.spigot().sendMessage(ComponentSerializer.parse(json));
   }

   private VersionCheck() {
   }
}
