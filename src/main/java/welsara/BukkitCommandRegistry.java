package welsara;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The Bukkit command module: players' commands come through PlayerCommandListener, the console's from the core
@Priority(0)
final class BukkitCommandRegistry extends AbstractCommandRegistry {
   // the punishment actions the fallback command answers to
   private static final List<String> actions = Arrays.asList("ban", "tempban", "ipban", "banip", "ban-ip", "tempipban", "mute", "tempmute",
           "ipmute", "muteip", "tempipmute", "warn", "kick", "unban", "unmute", "unwarn");

   @Nullable
   public final Object find(@NotNull String label) {
      Command command = this.findCommand(label);
      // A registered command always wins. A label with no command of its own that is one of the
      // listed actions goes to the "punish" command instead. Any other unknown label yields null.
      return command == null && actions.contains(label) ? this.findCommand("punish") : command;
   }

   /**
    * The resolved command argument is ignored; the label alone decides what runs.
    */
   public final void dispatch(@NotNull CommandSender sender, @Nullable Object command, @NotNull String label, @NotNull String[] args) {
      this.handleCommand(this.plugin.toPlayer(sender), label, args);
   }

   public BukkitCommandRegistry(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }
}
