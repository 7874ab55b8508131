package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Marker
public final class CommandWrapper2 extends CommandNode {

   private final String permission;
   private final CommandRegistry handler;

   @Override
   public final void execute(@NotNull Sender sender, @NotNull String[] args) {
      this.handler.handleCommand(sender, this.getName(), args);
   }

   @Override
   public String getPermission() {
      return this.permission;
   }

   public CommandWrapper2(@NotNull String name, @Nullable String permission, @NotNull CommandRegistry handler) {
      super(name, handler.plugin);
      this.permission = permission;
      this.handler = handler;
   }
}
