package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// VelocityCommand under the constructor VelocityCommandRegistry calls (mask 4: the permission defaults to the command's own)
final class RegisteredCommand extends VelocityCommand {
   public RegisteredCommand(@NotNull Command command, @NotNull BukkitPlugin plugin, @Nullable String permission, @NotNull String[] aliases, int mask, @Nullable Object marker) {
      super(command, (mask & 4) != 0 ? command.getPermission() : permission, plugin, aliases);
   }
}
