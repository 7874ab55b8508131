package welsara;

// HikariCP's ClockSource.Factory: the clock DurationFormatter uses.
final class TimeUnits {
   static final DurationFormatter create() {
      return new SystemClock();
   }
}
