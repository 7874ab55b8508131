/*
 * Static helpers for typed text: truncate collapses every run of two or more spaces to one, and
 * needsTruncation tells whether such a run exists. replace substitutes placeholders pair by pair,
 * and truncate with pairs and replacePlaceholders both just call it; apply puts a colour in front
 * of a text.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// Replaces placeholder pairs in a text and squeezes repeated spaces out of a typed command
final class TextTruncator {
   public static final boolean needsTruncation(@NotNull CharSequence text) {
      return text.toString().contains("  ");
   }

   @NotNull
   public static final String truncate(@NotNull CharSequence text) {
      return text.toString().replaceAll(" {2,}", " ");
   }

   // pairs: placeholder, value, placeholder, value...
   @NotNull
   public static final String replace(@NotNull CharSequence text, @NotNull CharSequence[] pairs) {
      String result = text.toString();
      // A trailing entry without a value is skipped by the i + 1 bound. Later pairs also act on
      // text inserted by earlier ones.
      for (int i = 0; i + 1 < pairs.length; i += 2) {
         result = result.replace(pairs[i], String.valueOf(pairs[i + 1]));
      }
      return result;
   }

   @NotNull
   public static final String truncate(@NotNull CharSequence text, @NotNull CharSequence[] pairs) {
      return replace(text, pairs);
   }

   @NotNull
   public static final String replacePlaceholders(@NotNull CharSequence text, @NotNull CharSequence[] pairs) {
      return replace(text, pairs);
   }

   @NotNull
   public static final CharSequence apply(@NotNull Palette colour, @NotNull String text) {
      return colour + text;
   }

   private TextTruncator() {
   }
}
