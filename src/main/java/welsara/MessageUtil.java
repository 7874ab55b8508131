package welsara;

import org.jetbrains.annotations.NotNull;

// Answers of the admin tasks: to the task's sender, or to the debug log
final class MessageUtil {
   /**
    * A task built with no sender on its thread sends its answer to the console instead.
    */
   public static final void send(@NotNull AbstractTask task, @NotNull CharSequence message) {
      Sender sender = task.getSender();
      MessageSender.chat.handleChatMessage(sender != null ? sender : task.getPlugin().getConsole(), message);
   }

   /**
    * Writes the message as plain text to the plugin's debug log.
    */
   public static final void log(@NotNull DropTablesTask command, @NotNull LogLevel level, @NotNull CharSequence message) {
      command.getPlugin().debug(message.toString());
   }

   private MessageUtil() {
   }
}
