package welsara;

import org.jetbrains.annotations.NotNull;

// The statement that drops the listed tables (names joined with ", ").
final class QueryFormatter {
   private QueryFormatter() {
   }

   @NotNull
   public static String format(@NotNull String tables, @NotNull JdbcSession session) {
      return "DROP TABLE IF EXISTS " + tables;
   }
}
