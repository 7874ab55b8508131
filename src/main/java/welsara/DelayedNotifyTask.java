package welsara;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// Database job of a staff broadcast meant for the other servers too; the schema has no table to hand it over, so it is only logged
final class DelayedNotifyTask implements ValueFormatter {
   private final DelayedMessageTask task;

   public DelayedNotifyTask(@NotNull DelayedMessageTask task) {
      this.task = task;
   }

   @Override
   public Object invoke(Object session) {
      BukkitPlugin plugin = this.task.getPlugin();
      if (plugin.isDebug()) {
         plugin.debug("Broadcast " + this.task.getName() + " not copied to other servers: " + this.task.getMessage());
      }
      return Unit.INSTANCE;
   }
}
