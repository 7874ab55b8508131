package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class CleanupTask extends BaseTask {

   @Override
   void schedule(ScheduledExecutorService service, long delay) {
   }

   @Override
   public void cancel() {
   }

   @Override
   public void run() {
   }
}
