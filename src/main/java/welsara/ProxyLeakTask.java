package welsara;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

// HikariCP's ProxyLeakTask (package-private in the real jar): warns when a connection is held past the threshold.
class ProxyLeakTask implements Runnable {
   /**
    * One shared instance, made through CleanupTask.
    */
   static final ProxyLeakTask NEVER = new CleanupTask();
   private final Exception origin;
   private final String threadName;
   private ScheduledFuture scheduled;

   ProxyLeakTask(PoolEntry entry) {
      // Created here so its stack trace shows where the connection was taken; it is only logged,
      // never thrown.
      this.origin = new Exception("Apparent connection leak detected");
      this.threadName = Thread.currentThread().getName();
   }

   /**
    * With no origin or thread name, run would log null for both.
    */
   ProxyLeakTask() {
      this.origin = null;
      this.threadName = null;
   }

   void schedule(ScheduledExecutorService executor, long delayMillis) {
      // Only the latest schedule is kept, and that is the one cancel reaches.
      this.scheduled = executor.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
   }

   @Override
   public void run() {
      Logger.getLogger(ProxyLeakTask.class.getName()).log(Level.WARNING, "Connection leak detection triggered on thread " + this.threadName + ", stack trace follows", this.origin);
   }

   public void cancel() {
      // Nothing to cancel if schedule was never called.
      if (this.scheduled != null) {
         // false: a warning that is already running is not interrupted.
         this.scheduled.cancel(false);
      }
   }
}
