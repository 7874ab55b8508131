package welsara;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// Writes the player's history row (UUID, name, IP)
final class PlayerHistoryJob implements ValueFormatter {
   private final PlayerHistoryTask task;

   public PlayerHistoryJob(@NotNull PlayerHistoryTask task) {
      this.task = task;
   }

   /**
    * Hands the task's target, reason and server to the session; Unit.INSTANCE is the Kotlin-style
    * empty result.
    */
   @Override
   public Object invoke(Object session) {
      ((JdbcSession) session).setPlayer(this.task.getTarget(), this.task.getReason(), this.task.getServer());
      return Unit.INSTANCE;
   }
}
