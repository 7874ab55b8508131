/*
 * An immutable key, value and time triple; key and value are non-null strings, and the time is a
 * long stored as given.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// A key/value entry with its time, as ArgUtils.writeTo writes it
final class ResultRecord {
   private final String key;
   private final String value;
   private final long time;

   @NotNull
   public final String getKey() {
      return this.key;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public final long getTime() {
      return this.time;
   }

   public ResultRecord(@NotNull String key, @NotNull String value, long time) {
      this.key = key;
      this.value = value;
      this.time = time;
   }
}
