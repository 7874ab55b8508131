package welsara;

import org.jetbrains.annotations.Nullable;

// Turns another plug-in's player id (a UUID with or without dashes) into a dashed UUID.
final class UuidFormat {
   public static final UuidFormat DEFAULT = new UuidFormat();

   private UuidFormat() {
   }

   @Nullable
   public final String format(@Nullable String id) {
      // Only 32-character ids get dashes; null, dashed or other lengths come back unchanged.
      if (id == null || id.length() != 32) {
         return id;
      }
      // Split 8-4-4-4-12, so 32 characters become 36.
      return id.substring(0, 8) + '-' + id.substring(8, 12) + '-' + id.substring(12, 16) + '-' + id.substring(16, 20) + '-' + id.substring(20);
   }
}
