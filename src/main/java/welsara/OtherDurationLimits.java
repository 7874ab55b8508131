package welsara;

// The ipban, ipmute, warn and kick limits (seconds, -1 = none) of a duration_limits entry in config.yml.
final class OtherDurationLimits {
   private final long ipban;
   private final long ipmute;
   private final long warn;
   private final long kick;

   public OtherDurationLimits(long ipban, long ipmute, long warn, long kick) {
      this.ipban = ipban;
      this.ipmute = ipmute;
      this.warn = warn;
      this.kick = kick;
   }

   @Override
   public String toString() {
      // Example output: "OtherDurationLimits(ipban=3600, ipmute=-1, warn=-1, kick=-1)".
      return "OtherDurationLimits(ipban=" + this.ipban + ", ipmute=" + this.ipmute + ", warn=" + this.warn + ", kick=" + this.kick + ')';
   }
}
