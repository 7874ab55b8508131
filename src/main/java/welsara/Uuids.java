package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

// The 32-character undashed form of a UUID (the form UuidUtils.normalize reads back).
final class Uuids {
   public static final Uuids INSTANCE = new Uuids();

   private Uuids() {
   }

   public final String format(@NotNull UUID uuid) {
      return uuid.toString().replace("-", "");
   }
}
