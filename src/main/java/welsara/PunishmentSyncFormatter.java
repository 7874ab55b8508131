package welsara;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// Writes the player's history row (UUID, name, IP)
final class PunishmentSyncFormatter implements ValueFormatter {
   private final PunishmentSyncTask task;

   public PunishmentSyncFormatter(@NotNull PunishmentSyncTask task) {
      this.task = task;
   }

   @Override
   public Object invoke(Object session) {
      ((Settings2) session).setPlayer(this.task.getTarget(), this.task.getReason(), this.task.getServer());
      return Unit.INSTANCE;
   }
}
