package welsara;

// FakeBansTask's name for RandomSource
final class Tally extends RandomSource {
   public Tally(long seed, int mask, Object marker) {
      super(seed, mask, marker);
   }
}
