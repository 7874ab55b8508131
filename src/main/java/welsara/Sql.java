/*
 * Builds DDL text with static helpers that append a parenthesised list or fill in an index name;
 * the instance form only wraps a string.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// A DDL statement (Kotlin inline class around its text).
final class Sql {
   private final String value;

   private Sql(String value) {
      this.value = value;
   }

   @NotNull
   public static String create(@NotNull String value) {
      return value;
   }

   @NotNull
   public static Sql box(@NotNull String value) {
      return new Sql(value);
   }

   @NotNull
   public static String withDefinition(@NotNull String sql, @NotNull CharSequence definition) {
      return sql + " (" + definition + ')';
   }

   @NotNull
   public static String withIndex(@NotNull String sql, @NotNull CharSequence index) {
      // {index} becomes the last word plus the suffix: "CREATE INDEX {index} ON bans" with "_uuid"
      // gives "CREATE INDEX bans_uuid ON bans".
      return sql.replace("{index}", sql.substring(sql.lastIndexOf(' ') + 1) + index);
   }

   @NotNull
   public static String withColumns(@NotNull String sql, @NotNull CharSequence columns) {
      return sql + " (" + columns + ')';
   }

   @Override
   public String toString() {
      return this.value;
   }
}
