/*
 * Refuses or cancels a Bukkit event: login events are disallowed with a result and kick message,
 * other cancellable events are cancelled, and a debug line may be logged.
 */
package welsara;

import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BukkitUtils {
   protected static final BukkitUtils INSTANCE = new BukkitUtils();

   private BukkitUtils() {
   }

   // Cancels a chat or command event, or refuses a login with the reason; the note goes to the debug log
   public final void denyEvent(@NotNull Object event, @NotNull CharSequence reason, @Nullable Object note, boolean debug, @NotNull String result) {
      // The result must name a constant of the event's Result enum, or valueOf throws; an event
      // that is neither login type nor Cancellable stays unchanged.
      if (event instanceof AsyncPlayerPreLoginEvent) {
         ((AsyncPlayerPreLoginEvent) event).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(result), reason.toString());
      } else if (event instanceof PlayerLoginEvent) {
         ((PlayerLoginEvent) event).disallow(PlayerLoginEvent.Result.valueOf(result), reason.toString());
      } else if (event instanceof Cancellable) {
         ((Cancellable) event).setCancelled(true);
      }

      // With debug set but no note, the logged line ends in "null".
      if (note != null || debug) {
         BukkitPlugin plugin = PluginHolder.getPlugin();
         if (plugin != null && plugin.isDebug()) {
            plugin.debug("Denied " + event.getClass().getSimpleName() + ": " + note);
         }
      }
   }

   /**
    * Mask bits pick defaults: 2 sets reason to "", 4 sets note to null, 8 sets debug to false and
    * 16 sets result to "KICK_BANNED"; mask 6, for example, clears reason and note.
    */
   public static void denyEvent$default(BukkitUtils utils, Object event, CharSequence reason, Object note, boolean debug, String result, int mask, Object marker) {
      if ((mask & 2) != 0) {
         reason = "";
      }

      if ((mask & 4) != 0) {
         note = null;
      }

      if ((mask & 8) != 0) {
         debug = false;
      }

      if ((mask & 16) != 0) {
         result = "KICK_BANNED";
      }

      utils.denyEvent(event, reason, note, debug, result);
   }
}
