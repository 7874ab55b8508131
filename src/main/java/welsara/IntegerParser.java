/*
 * Turns a string in a given radix into an Integer and returns null instead of throwing on empty
 * input, a lone sign, a bad digit or overflow. Digits are accumulated as a negative number, so
 * Integer.MIN_VALUE can be parsed without overflow.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class IntegerParser extends NumberParser {
   private static String[] strings;

   public static final Integer parseInt(@NotNull String str, int radix) {
      // The argument name passed to the null check comes from the table that initStrings fills.
      Preconditions.checkNotNullNamed(str, strings[5]);
      CharUtils.checkRadix(radix);
      int length = str.length();
      if (length == 0) {
         return null;
      }

      char c = str.charAt(0);
      int index;
      boolean negative;
      int minimum;
      // Both '+' and '-' sort below '0', so this branch handles a leading sign. Any other
      // character below '0' is rejected.
      if (Preconditions.compareInts(c, '0') < 0) {
         if (length == 1) {
            return null;
         }

         index = 1;
         if (c == '-') {
            negative = true;
            minimum = Integer.MIN_VALUE;
         } else {
            if (c != '+') {
               return null;
            }

            negative = false;
            // For a positive result the lowest allowed accumulator is minus Integer.MAX_VALUE, so
            // that negating it at the end cannot overflow.
            minimum = -Integer.MAX_VALUE;
         }
      } else {
         index = 0;
         negative = false;
         minimum = -Integer.MAX_VALUE;
      }

      // Integer.MIN_VALUE / 36, the lowest bound any radix can need
      int initialMultmin = -59652323;
      int multmin = initialMultmin;
      int result = 0;

      for (; index < length; ++index) {
         int digit = CharUtils.digitOf(str.charAt(index), radix);
         if (digit < 0) {
            return null;
         }

         // The bound starts at the loosest value for any radix. The first time the result drops
         // below it, the bound is tightened to minimum / radix. Dropping below the tightened bound
         // means overflow.
         if (result < multmin) {
            if (multmin != initialMultmin) {
               return null;
            }

            multmin = minimum / radix;
            if (result < multmin) {
               return null;
            }
         }

         result *= radix;
         // This checks that subtracting the digit would not go below the minimum. For "2147483648"
         // the accumulator is -2147483640 here, and -2147483647 + 8 is -2147483639, so the method
         // returns null. With a leading '-' the same input passes and gives -2147483648.
         if (result < minimum + digit) {
            return null;
         }

         result -= digit;
      }

      // The accumulator is non-positive, so a positive result is recovered by negation.
      return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
   }

   public static final Integer parseDecimal(@NotNull String string) {
      Preconditions.checkNotNullNamed(string, strings[4]);
      // This hands off to StringUtils.parseInt with radix 10 rather than to parseInt above.
      return StringUtils.parseInt(string, 10);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -594029227), StringDecoder.decode("", 1245926534), StringDecoder.decode("", -1956507098), StringDecoder.decode("", -147049151), StringDecoder.decode("", -514257475), StringDecoder.decode("", -1919071475), StringDecoder.decode("", -1230498887), StringDecoder.decode("", 1662305916), StringDecoder.decode("", 242604696), StringDecoder.decode("", -625298363)};
   }

   static {
      // The table is filled during class initialization, before any static method can read it.
      initStrings();
   }
}
