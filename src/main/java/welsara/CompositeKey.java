package welsara;

// One entry of the duration_limits section of config.yml: the permission and its limits.
final class CompositeKey {
   private final String name;
   private final Coordinates limits;
   private final Orientation otherLimits;

   public CompositeKey(String name, Coordinates limits, Orientation otherLimits) {
      this.name = name;
      this.limits = limits;
      this.otherLimits = otherLimits;
   }

   @Override
   public String toString() {
      return "CompositeKey(name=" + this.name + ", limits=" + this.limits + ", otherLimits=" + this.otherLimits + ')';
   }
}
