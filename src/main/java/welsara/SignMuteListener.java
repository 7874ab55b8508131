package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.SignChangeEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit (optional): muted players cannot write on signs either
public final class SignMuteListener implements BukkitListener {
   private final BukkitPlugin plugin;

   public SignMuteListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   /**
    * LOW priority with ignoreCancelled: a sign another plug-in already cancelled is never checked.
    */
   @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
   public final void onSignChange(@NotNull SignChangeEvent event) {
      // The four lines are joined with spaces and checked as one message; an all-blank sign
      // returns early.
      String text = String.join(" ", event.getLines()).trim();
      if (text.isEmpty()) {
         return;
      }
      // a leading "/" would make the check read the sign as a command
      if (text.charAt(0) == '/') {
         text = text.substring(1);
      }
      ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).getWorker().execute(event, text, this.plugin.getSender(event.getPlayer()));
   }
}
