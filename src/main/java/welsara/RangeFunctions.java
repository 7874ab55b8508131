package welsara;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// The functions of RangeUtils (Kotlin's RangesKt facade).
class RangeFunctions {
   RangeFunctions() {
   }

   /**
    * Kotlin throws IllegalArgumentException when minimum is greater than maximum.
    */
   public static final int coerceIn(int value, int minimum, int maximum) {
      return RangesKt.coerceIn(value, minimum, maximum);
   }

   public static final int coerceAtMost(int value, int maximum) {
      return RangesKt.coerceAtMost(value, maximum);
   }

   /**
    * The range is half-open: until(0, 3) covers 0, 1 and 2. An end at or below start gives an
    * empty range.
    */
   public static final IntRange until(int start, int end) {
      return RangesKt.until(start, end);
   }
}
