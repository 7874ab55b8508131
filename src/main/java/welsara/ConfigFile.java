package welsara;

// The config file on BungeeCord and Velocity (BungeeYamlConfig, VelocityYamlConfig); BungeePlugin's name for ResourceWriter.
abstract class ConfigFile extends ResourceWriter {
   public ConfigFile(BukkitPlugin plugin) {
      super(plugin);
   }
}
