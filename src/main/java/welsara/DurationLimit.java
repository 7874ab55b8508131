package welsara;

// One entry of the duration_limits section of config.yml: the permission and its limits.
final class DurationLimit {
   private final String name;
   private final BanMuteLimits limits;
   private final OtherDurationLimits otherLimits;

   public DurationLimit(String name, BanMuteLimits limits, OtherDurationLimits otherLimits) {
      this.name = name;
      this.limits = limits;
      this.otherLimits = otherLimits;
   }

   @Override
   public String toString() {
      // Data-class style text, e.g. DurationLimit(name=x, limits=..., otherLimits=...).
      return "DurationLimit(name=" + this.name + ", limits=" + this.limits + ", otherLimits=" + this.otherLimits + ')';
   }
}
