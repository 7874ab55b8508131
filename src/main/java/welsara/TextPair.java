/*
 * Immutable pair of a text and a name, with equality over both fields and a matching hash, so
 * pairs can serve as map keys or set members. toString wraps the two values between three message
 * parts.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TextPair {
   private static String[] messages;
   @NotNull
   private final CharSequence text;
   @NotNull
   private final String name;

   public final CharSequence getText() {
      return this.text;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference is equal at once; otherwise the other object must be a TextPair whose
      // text and name both pass equalsSafe.
      if (this != other) {
         if (other instanceof TextPair) {
            TextPair pair = (TextPair)other;
            if (Preconditions.equalsSafe(this.text, pair.text) && Preconditions.equalsSafe((Object)this.name, (Object)pair.name)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public int hashCode() {
      CharSequence text = this.text;
      // Uses the standard 31-based combine: text "a" (hash 97) and name "b" (hash 98) give
      // 97*31+98 = 3105. For a CharSequence that isn't a String, the hash is whatever that type's
      // own hashCode returns.
      int result = (text != null ? text.hashCode() : 0) * 31;
      String name = this.name;
      return result + (name != null ? name.hashCode() : 0);
   }

   @Override
   public String toString() {
      return messages[0] + this.text + messages[1] + this.name + messages[2];
   }

   public TextPair(@NotNull CharSequence text, @NotNull String name) {
      this.text = text;
      this.name = name;
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -50780375),
            StringDecoder.decode("", -2134971210),
            StringDecoder.decode("", 1973531370)};
   }

   static {
      initMessages();
   }
}
