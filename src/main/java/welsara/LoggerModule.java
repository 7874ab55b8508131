/*
 * A plugin module that also acts as a PluginLogger, built for one BukkitPlugin.
 */
package welsara;

abstract class LoggerModule extends PluginModule implements PluginLogger {

   public LoggerModule(BukkitPlugin plugin) {
      super(plugin);
   }
}
