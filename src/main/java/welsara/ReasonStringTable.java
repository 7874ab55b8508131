/*
 * Extends BaseStringTable and keeps a private table of twenty strings, filled once when the class
 * initializes. Each entry is made by StringDecoder.decode from an empty string and its own int
 * key.
 */
package welsara;

class ReasonStringTable extends BaseStringTable {
   private static String[] strings;

   private static final void initStrings() {
      // The position of each call in this array is the index readers use, so reordering or
      // inserting entries shifts every later index.
      strings = new String[]{StringDecoder.decode("", -1341024747),
            StringDecoder.decode("", -1684515288),
            StringDecoder.decode("", -105251213),
            StringDecoder.decode("", -766206737),
            StringDecoder.decode("", -1705702506),
            StringDecoder.decode("", 1014097617),
            StringDecoder.decode("", 1187603422),
            StringDecoder.decode("", -1925388278),
            StringDecoder.decode("", -1518445934),
            StringDecoder.decode("", -761026565),
            StringDecoder.decode("", 176493697),
            StringDecoder.decode("", 1624401769),
            StringDecoder.decode("", -156531584),
            StringDecoder.decode("", 1612994361),
            StringDecoder.decode("", -2041414880),
            StringDecoder.decode("", -173751640),
            StringDecoder.decode("", -2000269036),
            StringDecoder.decode("", -18611165),
            StringDecoder.decode("", -584439479),
            StringDecoder.decode("", -1630033998)};
   }

   static {
      // This runs once per class load, so the table exists before any code in this class runs.
      initStrings();
   }
}
