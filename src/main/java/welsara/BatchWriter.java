/*
 * Drains a bounded queue of QueuedStatement objects into the database on a repeating schedule.
 * Each pass executes one batch inside a single JdbcSession from the DatabaseModule. Producers fill
 * the queue through getQueue, and run is the scheduled task. An atomic flag lets only one pass
 * drain at a time, and the batch size grows with the backlog. onDisable keeps draining until the
 * queue is empty or a pass makes no progress.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class BatchWriter
   extends PluginModule
   implements Runnable {

   /**
    * Holds at most capacity (2048) pending statements and is shared between producers and the
    * draining pass.
    */
   private final ArrayBlockingQueue queue;
   /**
    * True while a pass of run is in progress. It is claimed with compareAndSet, so overlapping
    * calls return at once instead of draining in parallel.
    */
   private final AtomicBoolean running;
   protected static final long interval;
   protected static final int capacity;
   protected static final BatchWriterCompanion holder;



   @Override
   public void onEnable() {
      plugin.scheduleRepeating((Runnable)this, interval, interval);
   }

   // A stop writes everything still queued before the database module (disabled after this one) closes.
   @Override
   public void onDisable() {
      int size;
      // Each call to run writes at most one batch of up to 512 statements, so a large backlog
      // needs several rounds of this loop.
      while ((size = this.queue.size()) > 0) {
         this.run();
         // nothing could be written (the database is down): the rows are given up
         if (this.queue.size() == size && !this.running.get()) {
            break;
         }
      }
   }


   @Override
   public void restart() {
      // Flushes the pending backlog first, then registers the repeating task again.
      onDisable();
      onEnable();
   }

   public final ArrayBlockingQueue getQueue() {
      return this.queue;
   }

   public BatchWriter(@NotNull BukkitPlugin plugin) {
      super(plugin);
      this.queue = new ArrayBlockingQueue(capacity);
      this.running = new AtomicBoolean();
   }

   @Override
   public void run() {
      // A call that arrives while another pass holds the flag does nothing. The outer finally
      // clears the flag even when the pass fails.
      if (this.running.compareAndSet(false, true)) {
         DatabaseModule reporter = (DatabaseModule)this.plugin.getModule(DatabaseModule.class);

         try {
            BatchWriter writer = this;
            int level;
            // Backlog thresholds map to batch sizes: under 256 queued gives 40, 256–511 gives 60,
            // 512–1023 gives 256, and 1024 or more gives 512. For example, 700 queued gives level
            // 2, so this pass writes up to 256 statements.
            if (writer.getQueue().size() >= 1024) {
               level = 3;
            } else if (writer.getQueue().size() >= 512) {
               level = 2;
            } else if (writer.getQueue().size() >= 256) {
               level = 1;
            } else {
               level = 0;
            }

            int count;
            switch(level) {
            case 0:
               count = 40;
               break;
            case 1:
               count = 60;
               break;
            case 2:
               count = 256;
               break;
            case 3:
               count = 512;
               break;
            default:
               // Not reached, because level is always set to a value from 0 to 3 above.
               Registry.unreachable();
               throw null;
            }

            // With the database reporting itself busy and a backlog under 256, only one statement
            // is written this pass. A larger backlog keeps its full batch.
            if (DatabaseModule.isBusy$default(reporter, 0, 1, null) && level == 0) {
               count = 1;
            }

            boolean readOnly = false;

            try {
               // keeps the SQLException handler below reachable for the compiler
               if (false) {
                  throw (SQLException) null;
               }
               JdbcSession session = reporter.openSession(readOnly);
               // The session sits in the DatabaseModule's thread-local while statements run. The
               // finally below removes it even when execution fails.
               reporter.getThreadLocal().set(session);
               Closeable closeable = (Closeable)session;
               Throwable error = (Throwable)null;

               try {
                  JdbcSession target = (JdbcSession)closeable;

                  for(int index = 1; index <= count; ++index) {
                     // poll does not block, so an empty queue ends the batch early.
                     Object next = this.queue.poll();
                     if (next == null) {
                        break;
                     }

                     QueuedStatement task = (QueuedStatement)next;
                     JdbcSession.execute$default(target, task.getSql(), task.getParameters(), task.getHandler(), false, 8, (Object)null);
                  }

                  Unit done = Unit.INSTANCE;
               } catch (Throwable thrown) {
                  error = thrown;
                  throw thrown;
               } finally {
                  // Closes the session on both normal and failing exit, passing along the error
                  // that was thrown, if any.
                  CloseUtils.closeSuppressed(closeable, error);
               }
            } catch (SQLException e) {
               // SQL errors that the DatabaseModule reports as handled are swallowed here. Others
               // are rethrown to the outer handler, which reports them.
               if (!reporter.handleError((Throwable)e)) {
                  throw e;
               }
            } finally {
               reporter.getThreadLocal().remove();
            }
         } catch (Exception e) {
            // Interruptions are dropped without a report, and any other exception goes to the
            // module's report.
            if (!(e instanceof InterruptedException)) {
               reporter.report((Throwable)e);
            }
         } finally {
            this.running.set(false);
         }
      }

   }

   static {
      capacity = 2048;
      interval = 64L;
      holder = new BatchWriterCompanion(null);
   }
}
