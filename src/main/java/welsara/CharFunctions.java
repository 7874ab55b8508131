package welsara;

import kotlin.text.CharsKt;

// The functions of CharUtils (Kotlin's CharsKt facade): radix checks and digit values.
class CharFunctions {
   CharFunctions() {
   }

   /**
    * Returns the radix unchanged; Kotlin throws for radices outside 2 to 36.
    */
   public static final int checkRadix(int radix) {
      return CharsKt.checkRadix(radix);
   }

   // The value of the digit in that radix, or -1.
   public static final int digitOf(char c, int radix) {
      return CharsKt.digitOf(c, radix);
   }
}
