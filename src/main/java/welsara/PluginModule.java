/*
 * Base for plugin modules bound to one BukkitPlugin. Subclasses must implement onEnable, while
 * restart and onDisable default to doing nothing and isActive to true.
 */
package welsara;

@PluginComponent
abstract class PluginModule {

   protected final BukkitPlugin plugin;

   public boolean isActive() {
      return true;
   }

   public abstract void onEnable();

   public void restart() { }

   public void onDisable() { }

   public PluginModule(BukkitPlugin plugin) {
      // A null plugin fails at construction.
      if (plugin == null) {
         throw new NullPointerException();
      } else {
         this.plugin = plugin;
      }
   }
}
