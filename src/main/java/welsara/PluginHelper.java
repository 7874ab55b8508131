package welsara;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class PluginHelper {
   // every module class, in enable order (settings, database, storage/cache, batch writer, commands, listeners/stages)
   private static final String[] MODULES = new String[]{
      "Settings", "DatabaseModule", "ServerStorage", "PlayerStorage", "PunishmentCache", "BatchWriter",
      "BukkitCommandRegistry", "BungeeCommandRegistry", "VelocityCommandRegistry",
      "BukkitStartup", "BungeeStartup", "VelocityStartup"
   };
   protected final BukkitPlugin plugin;

   public PluginHelper(BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   /**
    * The plug-in itself answers when it is an instance of klass; otherwise it is looked up through
    * plugin.get.
    */
   public static Object lookup(Class klass) {
      BukkitPlugin plugin = PluginHolder.getPlugin();
      return klass.isInstance(plugin) ? plugin : plugin.get(klass);
   }

   public final void initialize(Object plugin) {
      ((BukkitPlugin)plugin).enable();
   }

   // creates every listed class of the given type that is made for this host, through the constructor taking the given arguments
   public final List getAll(Class type, Class[] parameterTypes, Object[] args) {
      List all = new ArrayList();
      for (String name : MODULES) {
         try {
            // Names resolve inside the welsara package, so MODULES entries must be simple class
            // names.
            Class klass = Class.forName("welsara." + name);
            Priority tag = (Priority)klass.getAnnotation(Priority.class);
            // A class without Priority is made on every host; with it, only when its value equals
            // the plug-in's mode.
            if (type.isAssignableFrom(klass) && (tag == null || tag.value() == this.plugin.getMode())) {
               all.add(klass.getDeclaredConstructor(parameterTypes).newInstance(args));
            }
         } catch (NoClassDefFoundError e) {
            // made for another host, whose API is missing here
         } catch (InvocationTargetException e) {
            // The constructor's own exception is rethrown unwrapped, so callers see the real
            // cause.
            throw sneakyThrow(e.getCause());
         } catch (ReflectiveOperationException e) {
            // A MODULES name with no class, or a class lacking that constructor, fails the whole
            // call rather than being skipped.
            throw sneakyThrow(e);
         }
      }

      return all;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
