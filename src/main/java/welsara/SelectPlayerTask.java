package welsara;

import org.jetbrains.annotations.NotNull;

// "/welsara select <player>": runs SelectPlayerJob on the database
final class SelectPlayerTask extends AbstractTask {
   private final String[] args;

   SelectPlayerTask(@NotNull String[] args, @NotNull BukkitPlugin context) {
      super(context);
      this.args = args;
   }

   @NotNull
   public final String[] getArgs() {
      return this.args;
   }

   @Override
   public void run() {
      // All the work is in SelectPlayerJob, which reads its arguments and sender from this task.
      getDatabase().submit((ValueFormatter) new SelectPlayerJob(this));
   }
}
