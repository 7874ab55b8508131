package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ChatHandler {
   public final Void throwCharSequence(@Nullable CharSequence value) {
      this.throwObject((Object)value);
      throw new UnsupportedResultException();
   }

   public final Void throwObject(@Nullable Object value) {
      throw new WrappedException(value);
   }

   public final void handleChatMessage(@NotNull Player2 player, @NotNull CharSequence message) {
      if (message.length() == 0) {
         return;
      }
      String truncated = TextUtils.truncate(message.toString(), 4096);
      String formatted = MessageFormatter.INSTANCE.format(player, truncated);
      if (formatted != null) {
         if (!player.isConsole() && PluginAccess.INSTANCE.getPlugin().getSchedulerMode() == 0) {
            BukkitPlugin plugin = PluginAccess.INSTANCE.getPlugin();
            // hand the message to the main thread while the plugin is running
            if (plugin.isEnabled() && !plugin.isShuttingDown()) {
               PluginAccess.INSTANCE.getPlugin().runOnMainThread(new SendMessageTask(player, formatted));
               return;
            }
         }
         player.sendMessage(formatted);
      }
   }

   public final ThreadLocal getThreadContext() {
      return MessageSender.getThreadLocal();
   }

   private ChatHandler() {
   }

   private static String[] messages;

   public final ChatSettings getSettings() {
      return MessageSender.getChatSettings();
   }

   public ChatHandler(ParserArgs args) {
      this();
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1484629032)};
   }

   static {
      initMessages();
   }
}
