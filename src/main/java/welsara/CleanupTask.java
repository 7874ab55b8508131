package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class CleanupTask extends BaseTask {

   @Override
   void start(ScheduledExecutorService service, long delay) {
   }

   @Override
   public void stop() {
   }

   @Override
   public void run() {
   }
}
