package welsara;

import org.jetbrains.annotations.NotNull;

// The settings module (see Dependency); the core creates it first (order 10).
final class Settings extends Dependency {
   public Settings(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }
}
