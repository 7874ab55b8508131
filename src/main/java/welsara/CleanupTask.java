/*
 * A ProxyLeakTask whose schedule, cancel and run overrides have empty bodies, so calling them does
 * nothing.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class CleanupTask extends ProxyLeakTask {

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
