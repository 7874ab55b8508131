package welsara;

// The ban and mute limits (seconds, -1 = none) of a duration_limits entry in config.yml.
final class BanMuteLimits {
   private final long ban;
   private final long mute;

   /**
    * Values are stored as given; -1 is neither checked nor converted here.
    */
   public BanMuteLimits(long ban, long mute) {
      this.ban = ban;
      this.mute = mute;
   }

   @Override
   public String toString() {
      return "BanMuteLimits(ban=" + this.ban + ", mute=" + this.mute + ')';
   }
}
