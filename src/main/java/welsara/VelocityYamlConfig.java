package welsara;

@Priority(
   value = 2
)
public class VelocityYamlConfig extends BungeeYamlConfig {
   public VelocityYamlConfig(BukkitPlugin plugin) {
      super(plugin);
   }
}
