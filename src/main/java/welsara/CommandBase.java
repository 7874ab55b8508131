package welsara;

import org.jetbrains.annotations.NotNull;

// A command whose getSettings() holds the per-staff toggle set
abstract class CommandBase extends CommandNode {
   /**
    * Looks the module up on each call; it is the same module as CommandNode.getMessenger().
    */
   @NotNull
   public final ServerStorage getSettings() {
      return (ServerStorage)this.plugin.getModule(ServerStorage.class);
   }

   public CommandBase(@NotNull String name, @NotNull BukkitPlugin plugin) {
      super(name, plugin);
   }
}
