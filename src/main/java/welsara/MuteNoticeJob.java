package welsara;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// Tells a muted player, whose chat or command was blocked, about his mute
final class MuteNoticeJob implements ValueFormatter {
   private final MuteNoticeTask task;
   private final Sender player;

   public MuteNoticeJob(@NotNull MuteNoticeTask task) {
      this.task = task;
      // Read at construction, so the job must be built on the thread where MuteCheck set the
      // player.
      this.player = (Sender) MessageSender.chat.getThreadContext().get();
   }

   @Override
   public Object invoke(Object session) {
      // With no player in the context, nothing is sent.
      if (this.player != null) {
         PunishmentRecord record = this.task.getPunishment();
         ServerStorage storage = (ServerStorage) this.task.getPlugin().getModule(ServerStorage.class);
         MessageSender.CHAT.handleChatMessage(this.player, storage.format(record, this.player, Messages.MIGRATED_COMPANION, null, (JdbcSession) session));
      }
      return Unit.INSTANCE;
   }
}
