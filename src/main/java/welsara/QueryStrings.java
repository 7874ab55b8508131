/*
 * Checks for query parameters on a JDBC URL string and adds new ones.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// JDBC URL helpers.
final class QueryStrings {
   private QueryStrings() {
   }

   public static boolean checkParameter(@NotNull String url, @NotNull CharSequence name) {
      return url.contains("?" + name + '=') || url.contains("&" + name + '=');
   }

   @NotNull
   public static String appendParameter(@NotNull String url, @NotNull CharSequence parameter) {
      return url + (url.indexOf('?') < 0 ? '?' : '&') + parameter;
   }
}
