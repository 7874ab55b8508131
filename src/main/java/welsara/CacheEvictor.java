/*
 * Called with each punishment-cache entry, it removes the entries whose record has the given
 * record's id and type.
 */
package welsara;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// Removes the cached mutes that are the removed punishment
final class CacheEvictor implements ValueFormatter {
   private final PunishmentRecord record;

   public CacheEvictor(@NotNull PunishmentRecord record) {
      this.record = record;
   }

   @Override
   public Object invoke(Object value) {
      Map.Entry entry = (Map.Entry) value;
      PunishmentRecord cached = (PunishmentRecord) entry.getValue();
      // Id and type must both match, since each punishment type keeps its own table and ids may
      // coincide across them.
      if (cached.getId() == this.record.getId() && cached.getType() == this.record.getType()) {
         ((PunishmentCache) PluginHolder.getPlugin().getModule(PunishmentCache.class)).getCache().remove(entry.getKey());
      }
      return Unit.INSTANCE;
   }
}
