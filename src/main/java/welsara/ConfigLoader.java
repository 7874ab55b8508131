package welsara;

import java.io.File;

import org.jetbrains.annotations.NotNull;

// Opens a YAML file of BungeePlugin's data folder.
final class ConfigLoader {
   private final BungeePlugin plugin;

   public ConfigLoader(@NotNull BungeePlugin plugin) {
      this.plugin = plugin;
   }

   /**
    * Builds a new BungeeYamlConfig on each call, bound to file through withDirectory; nothing is
    * cached.
    */
   public final ConfigFile load(@NotNull File file) {
      return (ConfigFile) new BungeeYamlConfig(this.plugin).withDirectory(file);
   }
}
