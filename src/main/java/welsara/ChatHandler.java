/*
 * Sends chat text to a sender after limiting its length and running it through hex-colour
 * replacement and message processing. When the sender is not the console, the plugin runs in
 * scheduler mode 0 and the plugin is still up, delivery moves to the main thread. The other
 * helpers either read shared state from MessageSender or end by throwing a CommandReplyException
 * that carries the given value.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class ChatHandler {
   public final Void throwCharSequence(@Nullable CharSequence value) {
      this.throwObject((Object)value);
      // This line is reached only if throwObject returns, which it never does; it gives the Void
      // method a terminating throw.
      throw new KotlinNothingValueException();
   }

   public final Void throwObject(@Nullable Object value) {
      throw new CommandReplyException(value);
   }

   public final void handleChatMessage(@NotNull Sender player, @NotNull CharSequence message) {
      // Empty text sends nothing.
      if (message.length() == 0) {
         return;
      }
      String truncated = StringUtils.truncate(message.toString(), 4096);
      String formatted = ComponentParser.INSTANCE.processMessage(player, ComponentParser.INSTANCE.replaceHexColors(truncated));
      // A null result from processing means the message is dropped.
      if (formatted != null) {
         if (!player.isConsole() && PluginAccess.INSTANCE.getPlugin().getSchedulerMode() == 0) {
            BukkitPlugin plugin = PluginAccess.INSTANCE.getPlugin();
            // hand the message to the main thread while the plugin is running
            if (plugin.isEnabled() && !plugin.isShuttingDown()) {
               PluginAccess.INSTANCE.getPlugin().runOnMainThread(() -> player.sendMessage(formatted));
               return;
            }
         }
         // Console senders, other scheduler modes, and a disabled or stopping plugin all send
         // directly on the calling thread.
         player.sendMessage(formatted);
      }
   }

   public final Void report(@Nullable Object value) {
      return this.throwObject(value);
   }

   public final Void debug(@Nullable Object value) {
      return this.throwObject(value);
   }

   public final Void send(@Nullable CharSequence value) {
      return this.throwCharSequence(value);
   }

   public final void send(@NotNull Sender player, @NotNull CharSequence message) {
      this.handleChatMessage(player, message);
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

   public ChatHandler(DefaultConstructorMarker args) {
      this();
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1484629032)};
   }

   static {
      initMessages();
   }
}
