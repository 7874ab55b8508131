package welsara;

// What BukkitStartup reads from the main settings (Config) to choose the optional Bukkit listeners.
interface SettingsConfig {
   /**
    * Each flag, when true, switches on one optional Bukkit listener.
    */
   boolean isCommandListenerEnabled();

   boolean isSignMuteListenerEnabled();
}
