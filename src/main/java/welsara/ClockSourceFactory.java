package welsara;

// HikariCP's ClockSource.Factory: creates the ClockSource.
final class ClockSourceFactory {
   /**
    * Returns a new SystemClock; ClockSource.INSTANCE calls this once.
    */
   static final ClockSource create() {
      return new SystemClock();
   }
}
