package welsara;

import java.util.concurrent.ScheduledExecutorService;

class TaskScheduler {
   private ScheduledExecutorService executor;
   private long delay;

   private final BaseTask scheduleTask(PoolEntry task) {
      BaseTask scheduled = new BaseTask(task);
      scheduled.schedule(this.executor, this.delay);
      return scheduled;
   }

   void setDelay(long delay) {
      this.delay = delay;
   }

   BaseTask scheduleOrNever(PoolEntry task) {
      return this.delay == 0L ? BaseTask.NEVER : this.scheduleTask(task);
   }

   TaskScheduler(long delay, ScheduledExecutorService executor) {
      this.executor = executor;
      this.delay = delay;
   }
}
