package welsara;

// The config file on BungeeCord and Velocity (BungeeYamlConfig, VelocityYamlConfig).
abstract class ConfigFile extends ResourceWriter {
   /**
    * Adds nothing to ResourceWriter beyond this constructor.
    */
   public ConfigFile(BukkitPlugin plugin) {
      super(plugin);
   }
}
