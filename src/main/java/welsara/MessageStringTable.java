/*
 * Holds a private table of five strings, each built by StringDecoder.decode from an empty string
 * and an int key. The table is filled once during class initialization.
 */
package welsara;

class MessageStringTable {
   private static String[] strings;

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1360815752),
            StringDecoder.decode("", -1256776837),
            StringDecoder.decode("", 1463881921),
            StringDecoder.decode("", -1134695998),
            StringDecoder.decode("", -221221585)};
   }

   static {
      initStrings();
   }
}
