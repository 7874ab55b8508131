package welsara;

import org.jetbrains.annotations.NotNull;

// Config values kept outside Config: the cache setting PunishmentCache checks, and log.level.
final class ConfigValues {
   /**
    * Holds 6 until setLevel passes log.level.
    */
   private static int level = 6;

   private ConfigValues() {
   }

   // log.level of config.yml
   public static final void setLevel(int value) {
      level = value;
   }

   // true when cache.disabled is set in config.yml
   public static final Object current(@NotNull Settings settings) {
      // Read from the config on every call, boxed as a Boolean.
      return Boolean.valueOf(settings.getConfig().isCacheDisabled());
   }
}
