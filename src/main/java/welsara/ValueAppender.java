/*
 * Writes one value to an Appendable, choosing how to render it by a fixed order of checks. The
 * class also keeps an eleven-entry message table loaded when it initializes.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ValueAppender {
   private static String[] messages;

   public static final void appendValue(@NotNull Appendable target, Object value, @Nullable ValueFormatter formatter) throws IOException, SQLException {
      if (formatter != null) {
         // A formatter wins over every other case; its result must be a CharSequence or the cast
         // throws ClassCastException.
         target.append((CharSequence) formatter.format(value));
      } else if (value == null || value instanceof CharSequence) {
         // Under the Appendable contract, a null CharSequence appends the four characters "null".
         target.append((CharSequence) value);
      } else if (value instanceof Character) {
         target.append(((Character) value).charValue());
      } else {
         // Any other value goes through String.valueOf, so Integer 42 becomes "42".
         target.append(String.valueOf(value));
      }
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1149894441),
            StringDecoder.decode("", 745601284),
            StringDecoder.decode("", 2103446471),
            StringDecoder.decode("", 2012871242),
            StringDecoder.decode("", 1412731663),
            StringDecoder.decode("", 1255646483),
            StringDecoder.decode("", -51155143),
            StringDecoder.decode("", 519289489),
            StringDecoder.decode("", -769354802),
            StringDecoder.decode("", -1687342623),
            StringDecoder.decode("", -1983127628)};
   }

   static {
      initMessages();
   }
}
