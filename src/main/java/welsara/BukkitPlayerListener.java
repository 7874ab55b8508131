package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit: refuses banned players at login and runs the mute check on chat and commands
public final class BukkitPlayerListener implements BukkitListener {
   private final BukkitPlugin plugin;

   public BukkitPlayerListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onPreLogin(@NotNull AsyncPlayerPreLoginEvent event) {
      // A login already refused elsewhere is left alone, and no storage lookup is made for it.
      if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
         return;
      }
      ServerStorage storage = (ServerStorage) this.plugin.getModule(ServerStorage.class);
      String server = ((DatabaseModule) this.plugin.getModule(DatabaseModule.class)).getDefaultServer();
      // Returns a refusal reason, or null when the player may join. UUID, name, address and the
      // default server all feed the check.
      CharSequence reason = storage.checkJoin(event.getUniqueId().toString(), event.getName(), event.getAddress().getHostAddress(), server);
      if (reason != null) {
         BukkitUtils.denyEvent$default(BukkitUtils.INSTANCE, event, reason, null, false, null, 28, null);
      }
   }

   /**
    * Because ignoreCancelled is set, chat lines and commands that are already cancelled skip the
    * mute check.
    */
   @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
   public final void onChat(@NotNull AsyncPlayerChatEvent event) {
      this.getWorker().execute(event, event.getMessage(), this.plugin.getSender(event.getPlayer()));
   }

   @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
   public final void onCommand(@NotNull PlayerCommandPreprocessEvent event) {
      this.getWorker().execute(event, event.getMessage(), this.plugin.getSender(event.getPlayer()));
   }

   /**
    * This is looked up on every event rather than stored, so it always uses the PunishmentCache
    * the state currently holds.
    */
   private final MuteCheck getWorker() {
      return ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).getWorker();
   }
}
