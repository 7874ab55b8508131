package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.jetbrains.annotations.NotNull;

public final class BukkitLockdownListener implements BukkitListener {
   private final ServerStorage services;
   private final BukkitPlugin plugin;
   private static String[] messages;

   public final ServerStorage getServices() {
      return this.services;
   }

   public final BukkitPlugin getPlugin() {
      return this.plugin;
   }

   public BukkitLockdownListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
      this.services = this.plugin.getService(ServerStorage.class);
   }

   @EventHandler(
      priority = EventPriority.LOW
   )
   public final void onPlayerLogin(@NotNull PlayerLoginEvent e) {
      // Lockdown applies only while notifyTask is set; when it is null, every login passes.
      LockdownTask task = this.services.notifyTask;
      // Only logins that are still allowed are checked, so a refusal from an earlier handler keeps
      // its own message.
      if (e.getResult() == Result.ALLOWED && task != null) {
         CharSequence message = task.getMessage();
         Sender resolved = task.getPlayerResolver().getSender(e.getPlayer());
         // A player with no resolved sender causes an exception here rather than slipping through.
         Preconditions.checkNotNull(resolved, messages[0]);
         // During lockdown, holders of the messages[1] permission get in and everyone else is
         // refused with the task's message.
         if (!resolved.hasPermission(messages[1])) {
            String reason = Messages.INSTANCE.format(messages[2], message);
            BukkitUtils.denyEvent$default(BukkitUtils.INSTANCE, e, (CharSequence)reason, null, false, messages[3], 12, null);
         }

      }
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1755982345), StringDecoder.decode("", 322925447), StringDecoder.decode("", 956985339), StringDecoder.decode("", -1034403842)};
   }

   static {
      initMessages();
   }
}
