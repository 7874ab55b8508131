/*
 * Treats int values as unsigned 32-bit numbers when dividing and comparing them.
 */
package welsara;

final class UnsignedInts {
   private static String[] strings;

   public static final int divideUnsigned(int dividend, int divisor) {
      // Masking both values into longs removes sign extension. For -2 divided by 2 this gives
      // 4294967294 / 2, which is 2147483647. A divisor of 0 throws ArithmeticException.
      long quotient = (dividend & 0xffffffffL) / (divisor & 0xffffffffL);
      return UnsignedInt.of((int) quotient);
   }

   public static final int compareUnsigned(int left, int right) {
      // Flipping the sign bit maps unsigned order onto signed order. -1 becomes Integer.MAX_VALUE
      // and 1 becomes MIN_VALUE + 1, so -1 ranks above 1.
      return Preconditions.compareInts(left ^ Integer.MIN_VALUE, right ^ Integer.MIN_VALUE);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1584755803), StringDecoder.decode("", -1445268332), StringDecoder.decode("", -1035612115)};
   }

   static {
      initStrings();
   }
}
