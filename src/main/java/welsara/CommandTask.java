package welsara;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

// Runs one command for its sender; the command's answer arrives as a CommandReplyException and goes back to the sender
final class CommandTask implements Runnable {
   private final Sender sender;
   private final String[] args;
   private final CommandNode command;
   private final String label;

   @Override
   public void run() {
      // Commands that are not async are handed to the main thread, and run() returns before they
      // finish.
      if (!this.command.isAsync()) {
         this.command.getPlugin().runOnMainThread(this::execute);
      } else {
         this.execute();
      }
   }

   private void execute() {
      ThreadLocal context = MessageSender.getThreadLocal();
      // The sender stays bound for the whole body, so DatabaseModule.execute runs jobs inline and
      // their answers reach this sender. finally unbinds it from the pooled thread.
      context.set(this.sender);
      try {
         if (!this.command.allowsConsole() && this.sender.isConsole()) {
            MessageSender.CHAT.handleChatMessage(this.sender, "§cOnly players can use /" + this.label + ".");
            return;
         }
         this.command.execute(this.sender, this.args);
      } catch (CommandReplyException e) {
         Object message = e.getValue();
         if (message != null) {
            MessageSender.CHAT.handleChatMessage(this.sender, message instanceof CharSequence ? (CharSequence)message : message.toString());
         }
      } catch (NoSuchElementException | IndexOutOfBoundsException e) {
         MessageSender.CHAT.handleChatMessage(this.sender, "§cUsage: " + this.command.getUsage());
      } catch (Throwable e) {
         // Anything else is logged under the command's label.
         this.command.getDependency().error("/" + this.label, e);
      } finally {
         context.remove();
      }
   }

   public CommandTask(@NotNull Sender sender, @NotNull String[] args, @NotNull CommandNode command, @NotNull String label) {
      this.sender = sender;
      this.args = args;
      this.command = command;
      this.label = label;
   }
}
