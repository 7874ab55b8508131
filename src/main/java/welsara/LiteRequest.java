package welsara;

@Priority(
   value = 2
)
public class LiteRequest extends YamlConfig2 {
   public LiteRequest(BukkitPlugin plugin) {
      super(plugin);
   }
}
