package welsara;

// Kotlin's Random(seed = default): a java.util.Random seeded from the clock unless a seed is given (mask bit 1 = default seed)
class RandomSource extends java.util.Random {
   public RandomSource(long seed, int mask, Object marker) {
      super();
      if ((mask & 1) == 0) {
         this.setSeed(seed);
      }
   }
}
