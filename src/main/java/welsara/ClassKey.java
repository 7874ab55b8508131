/*
 * Pairs a class with a name, but equals compares only the classes through Preconditions.equalsSafe
 * and hashCode uses only the class hash. Two keys that differ just in name therefore land in the
 * same hash bucket.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ClassKey implements ClassProvider {
   private final Class type;
   private final String name;
   private static String[] messages;

   @NotNull
   @Override
   public Class getType() {
      return this.type;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      return other instanceof ClassKey && Preconditions.equalsSafe((Object)this.getType(), (Object)((ClassKey)other).getType());
   }

   @Override
   public String toString() {
      // Appends a fixed message suffix to the class description; the name never appears in the
      // text.
      return this.getType().toString() + messages[0];
   }

   public ClassKey(@NotNull Class type, @NotNull String name) {
      this.type = type;
      this.name = name;
   }

   @Override
   public int hashCode() {
      return this.getType().hashCode();
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 508281682),
            StringDecoder.decode("", 982462970),
            StringDecoder.decode("", 1644196389)};
   }

   static {
      initMessages();
   }
}
