package welsara;

// What StageZero reads from the main settings (Config) to choose the optional Bukkit listeners.
interface SettingsConfig {
   boolean isCommandListenerEnabled();

   boolean isAuxiliaryListenerEnabled();
}
