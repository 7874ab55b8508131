/*
 * An immutable triple of a player's name, UUID and IP address, all held as non-null strings and
 * returned unchanged by the getters.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerInfo {
   @NotNull
   private final String name;
   @NotNull
   private final String uuid;
   @NotNull
   private final String ip;

   public PlayerInfo(@NotNull String name, @NotNull String uuid, @NotNull String ip) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getUuid() {
      return this.uuid;
   }

   @NotNull
   public final String getIp() {
      return this.ip;
   }
}
