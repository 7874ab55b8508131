package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

// companion of PluginHolder; PluginAccess.INSTANCE and Platform.INSTANCE hold it too
final class Holder {

   /**
    * Holds no state. getPlugin, getContext, getContainer and getRegistry all return PluginHolder's
    * plugin.
    */
   public final boolean isInitialized() {
      return PluginHolder.isInitialized();
   }

   public final BukkitPlugin getPlugin() {
      return PluginHolder.getPlugin();
   }

   public final BukkitPlugin getContext() {
      return PluginHolder.getPlugin();
   }

   public final BukkitPlugin getContainer() {
      return PluginHolder.getPlugin();
   }

   public final BukkitPlugin getRegistry() {
      return PluginHolder.getPlugin();
   }

   public Holder(DefaultConstructorMarker marker) {
   }
}
