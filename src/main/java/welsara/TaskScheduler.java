/*
 * Starts a ProxyLeakTask for a PoolEntry on a shared executor after a configured delay. A delay of
 * zero turns scheduling off.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;

class TaskScheduler {
   private ScheduledExecutorService executor;
   private long delay;

   private final ProxyLeakTask scheduleTask(PoolEntry task) {
      ProxyLeakTask scheduled = new ProxyLeakTask(task);
      scheduled.schedule(this.executor, this.delay);
      return scheduled;
   }

   /**
    * Only later calls to scheduleOrNever see the new delay. Tasks already scheduled keep their old
    * timing.
    */
   void setDelay(long delay) {
      this.delay = delay;
   }

   ProxyLeakTask scheduleOrNever(PoolEntry task) {
      // With a zero delay, nothing is submitted and the shared ProxyLeakTask.NEVER instance is
      // returned.
      return this.delay == 0L ? ProxyLeakTask.NEVER : this.scheduleTask(task);
   }

   TaskScheduler(long delay, ScheduledExecutorService executor) {
      this.executor = executor;
      this.delay = delay;
   }
}
