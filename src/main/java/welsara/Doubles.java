package welsara;

import org.jetbrains.annotations.Nullable;

// Number parser with a fallback, used for the config options written as text.
final class Doubles {
   public static final Doubles INSTANCE = new Doubles();

   private Doubles() {
   }

   public final double parseOr(@Nullable String text, double fallback) {
      if (text == null) {
         return fallback;
      }
      try {
         return Double.parseDouble(text.trim());
      } catch (NumberFormatException e) {
         return fallback;
      }
   }
}
