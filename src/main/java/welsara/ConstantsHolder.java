/*
 * Adds a table of five message strings to BaseConstants, decoded once in the static initializer
 * when the class first loads.
 */
package welsara;

class ConstantsHolder extends BaseConstants {
   private static String[] messages;

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -681022689),
            StringDecoder.decode("", -294421122),
            StringDecoder.decode("", -1528939639),
            StringDecoder.decode("", -648598021),
            StringDecoder.decode("", 1242011910)};
   }

   static {
      initMessages();
   }
}
