package welsara;

import org.jetbrains.annotations.NotNull;

// "/welsara select <player>": runs MessageHandler on the database
final class CommandInvocation extends AbstractTask {
   private final String[] args;

   CommandInvocation(@NotNull String[] args, @NotNull BukkitPlugin context) {
      super(context);
      this.args = args;
   }

   @NotNull
   public final String[] getArgs() {
      return this.args;
   }

   @Override
   public void run() {
      getDatabase().submit((ValueFormatter) new MessageHandler(this));
   }
}
