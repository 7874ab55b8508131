package welsara;

import kotlin.Unit;

// Told by the database module about each punishment changed outside this server: a removed mute leaves the cache
final class CacheReloadHandler implements ValueFormatter {
   protected static final CacheReloadHandler INSTANCE = new CacheReloadHandler();

   @Override
   public Object invoke(Object value) {
      if (value instanceof PunishmentRecord) {
         try {
            ((PunishmentCache) PluginHolder.getPlugin().getModule(PunishmentCache.class)).processEntries((PunishmentRecord) value);
         } catch (Exception e) {
            PluginHolder.getPlugin().getLogger().warning("Could not update the mute cache: " + e);
         }
      }
      return Unit.INSTANCE;
   }

   private CacheReloadHandler() {
   }
}
