package welsara;

import org.jetbrains.annotations.NotNull;

final class UuidUtils {
   // Puts the dashes into a 32-digit UUID so that UUID.fromString accepts it
   @NotNull
   public static final String normalize(@NotNull String uuid) {
      if (uuid.length() != 32 || uuid.indexOf('-') >= 0) {
         return uuid;
      }
      return uuid.substring(0, 8) + '-' + uuid.substring(8, 12) + '-' + uuid.substring(12, 16) + '-' + uuid.substring(16, 20) + '-' + uuid.substring(20);
   }

   private UuidUtils() {
   }
}
