package welsara;

import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;

import org.jetbrains.annotations.NotNull;

// Velocity: during a lockdown, refuses connections of players without the bypass permission
public final class VelocityLockdownListener implements PluginListener {
   private final BukkitPlugin plugin;
   private final ServerStorage storage;

   public VelocityLockdownListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
      this.storage = (ServerStorage) plugin.getModule(ServerStorage.class);
   }

   /**
    * FIRST runs before VelocityPlayerListener's EARLY handler, so the lockdown is decided before
    * the ban check.
    */
   @Subscribe(order = PostOrder.FIRST)
   public final void onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      LockdownTask task = this.storage.notifyTask;
      // With no lockdown task there is no lockdown. An event that another listener already denied
      // is left as it is.
      if (task == null || !event.getResult().isAllowed()) {
         return;
      }
      Sender player = this.plugin.toPlayer(event.getPlayer());
      if (player.hasPermission("welsara.bypass.lockdown")) {
         return;
      }
      String server = VelocityUtils.INSTANCE.getServerName(event);
      // a lockdown of the whole proxy (no target, "*" or the proxy's own name) or of the server connected to
      String target = task.getTargetName();
      if (ServerScopes.INSTANCE.isBlank(target) || target.equalsIgnoreCase(task.getConfig().getMainServer()) || ServerScopes.servers.matches(server, target)) {
         CharSequence reason = task.getMessage();
         // A missing reason is inserted as empty text.
         String message = TextTruncator.replace(Messages.CONNECT_DENIED, new CharSequence[]{"%reason%", reason == null ? "" : reason, "%server%", server});
         LockdownTask.sendMessage$default(task, event, message, false, 4, null);
         // Only a player who is already on a server also gets the text in chat; an initial join
         // has no current server.
         if (event.getPlayer().getCurrentServer().isPresent()) {
            VelocityUtils.INSTANCE.sendMessage2(event, message);
         }
      }
   }
}
