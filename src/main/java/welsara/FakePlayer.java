package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

// A fake player made by RandomPlayerGenerator
final class FakePlayer {
   /**
    * All three fields are final, so the object never changes after construction.
    */
   private final String name;
   private final String ip;
   private final UUID uuid;

   public FakePlayer(@NotNull String name, @NotNull String ip, @NotNull UUID uuid) {
      this.name = name;
      this.ip = ip;
      this.uuid = uuid;
   }

   public final String getName() {
      return this.name;
   }

   public final String getIp() {
      return this.ip;
   }

   public final UUID getUuid() {
      return this.uuid;
   }
}
