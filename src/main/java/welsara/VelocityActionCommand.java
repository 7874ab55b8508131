package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Marker
public final class VelocityActionCommand extends CommandNode {

   private final String permission;
   private final VelocityCommandRegistry handler;

   @Override
   public final void execute(@NotNull Sender sender, @NotNull String[] args) {
      // The registry runs the command by this node's name; the node itself holds only the name and
      // permission.
      this.handler.handleCommand(sender, this.getName(), args);
   }

   @Override
   public String getPermission() {
      return this.permission;
   }

   public VelocityActionCommand(@NotNull String name, @Nullable String permission, @NotNull VelocityCommandRegistry handler) {
      super(name, handler.plugin);
      // May be null; it is kept as given.
      this.permission = permission;
      this.handler = handler;
   }
}
