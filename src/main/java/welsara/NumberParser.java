/*
 * Parses text as a double and returns null instead of throwing when PatternHolder.PATTERN rejects
 * the text or Double.parseDouble cannot read it. The class also keeps an eleven-entry message
 * table, loaded when the class first initializes.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class NumberParser extends ReasonStringTable {
   // Returns null when the text is not a number.
   public static final Double parseDoubleOrNull(@NotNull String text) {
      Double result;
      try {
         // The pattern check runs first, so parseDouble sees only text that already matched; the
         // catch still covers text that matches the pattern yet doesn't parse.
         if (PatternHolder.PATTERN.matches2(text)) {
            result = Double.parseDouble(text);
         } else {
            result = null;
         }
      } catch (NumberFormatException e) {
         result = null;
      }
      return result;
   }

   private static String[] messages;

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 460855908),
            StringDecoder.decode("", 45914016),
            StringDecoder.decode("", 1622464596),
            StringDecoder.decode("", -977659870),
            StringDecoder.decode("", -473030054),
            StringDecoder.decode("", -460691499),
            StringDecoder.decode("", 767565948),
            StringDecoder.decode("", 1960063505),
            StringDecoder.decode("", 1065586715),
            StringDecoder.decode("", 1751542870),
            StringDecoder.decode("", -1358376130)};
   }

   static {
      initMessages();
   }
}
