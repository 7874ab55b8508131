package welsara;

// The config file on BungeeCord and Velocity (YamlConfig2, LiteRequest); BungeePlugin's name for ResourceWriter.
abstract class ConfigFile extends ResourceWriter {
   public ConfigFile(BukkitPlugin plugin) {
      super(plugin);
   }
}
