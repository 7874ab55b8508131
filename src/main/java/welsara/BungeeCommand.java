package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.TabExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A command as BungeeCord registers it (the BungeeCord twin of VelocityCommand)
final class BungeeCommand extends net.md_5.bungee.api.plugin.Command implements Command, TabExecutor {
   private final Command delegate;
   private final BukkitPlugin plugin;

   /**
    * Runs the wrapped delegate, not this wrapper, with the BungeeCord sender converted by
    * toPlayer.
    */
   @Override
   public void execute(CommandSender sender, String[] args) {
      this.plugin.getRegistry().execute(this.delegate, this.plugin.toPlayer(sender), args);
   }

   /**
    * Unlike execute, tab completion passes this wrapper and its own name to the registry.
    */
   @Override
   public Iterable<String> onTabComplete(CommandSender sender, String[] args) {
      return this.plugin.getRegistry().suggest(this, this.getName(), this.plugin.toPlayer(sender), args);
   }

   /**
    * The name comes from the delegate; permission and aliases are handed to BungeeCord's own
    * registration.
    */
   public BungeeCommand(@NotNull Command delegate, @NotNull BukkitPlugin plugin, @Nullable String permission, @NotNull String[] aliases) {
      super(delegate.getName(), permission, aliases);
      this.delegate = delegate;
      this.plugin = plugin;
   }
}
