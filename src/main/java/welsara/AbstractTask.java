package welsara;

import org.jetbrains.annotations.NotNull;

// Base of the admin subcommand tasks: a MessageSender that also answers a given player
abstract class AbstractTask extends MessageSender {
   @NotNull
   public final BukkitPlugin getContext() {
      return this.plugin;
   }

   public final void sendMessage(@NotNull Sender player, @NotNull Object message) {
      // Anything that is not a CharSequence is sent as its toString(), so the message must not be
      // null.
      chat.handleChatMessage(player, message instanceof CharSequence ? (CharSequence)message : message.toString());
   }

   public AbstractTask(@NotNull BukkitPlugin context) {
      super(context);
   }
}
