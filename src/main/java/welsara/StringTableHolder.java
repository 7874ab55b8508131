/*
 * Extends ValueAppender and keeps a private table of twenty-eight strings, filled once when the
 * class initializes. Each entry comes from StringDecoder.decode with an empty string and its own
 * int key. Position in the array is the lookup index.
 */
package welsara;

class StringTableHolder extends ValueAppender {
   private static String[] strings;

   private static final void initStrings() {
      // Keys are matched to positions by order alone. Adding or removing an entry in the middle
      // changes the index of every entry after it.
      strings = new String[]{StringDecoder.decode("", -141868457),
            StringDecoder.decode("", -307666721),
            StringDecoder.decode("", 1847380580),
            StringDecoder.decode("", -2016727302),
            StringDecoder.decode("", 1157929368),
            StringDecoder.decode("", 2032159492),
            StringDecoder.decode("", -1611383994),
            StringDecoder.decode("", 1004654137),
            StringDecoder.decode("", -1789124494),
            StringDecoder.decode("", 1034700056),
            StringDecoder.decode("", 1606886323),
            StringDecoder.decode("", -1497916693),
            StringDecoder.decode("", -1320373292),
            StringDecoder.decode("", -461284298),
            StringDecoder.decode("", 1470580),
            StringDecoder.decode("", 149753195),
            StringDecoder.decode("", 1225631590),
            StringDecoder.decode("", -1265510029),
            StringDecoder.decode("", 792238507),
            StringDecoder.decode("", -2101913203),
            StringDecoder.decode("", -1643201895),
            StringDecoder.decode("", 865716062),
            StringDecoder.decode("", -1504291612),
            StringDecoder.decode("", -1472317612),
            StringDecoder.decode("", 1184191947),
            StringDecoder.decode("", 2132466476),
            StringDecoder.decode("", 2067217222),
            StringDecoder.decode("", 823292235)};
   }

   static {
      // The static initializer runs this before any member of the class, or of a subclass, is
      // used.
      initStrings();
   }
}
