package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A VelocityCommand whose permission defaults to the command's own (mask 4)
final class RegisteredCommand extends VelocityCommand {
   public RegisteredCommand(@NotNull Command command, @NotNull BukkitPlugin plugin, @Nullable String permission, @NotNull String[] aliases, int mask, @Nullable Object marker) {
      // With bit 4 of mask set, the given permission is ignored and the command's own is used. The
      // marker is not read.
      super(command, (mask & 4) != 0 ? command.getPermission() : permission, plugin, aliases);
   }
}
