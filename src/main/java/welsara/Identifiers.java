package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class Identifiers {
   // The key a broadcast is known by: its id, whatever the case it was written in
   @NotNull
   public static final String parse(@NotNull String id) {
      return id.trim().toLowerCase(Locale.ROOT);
   }

   private Identifiers() {
   }
}
