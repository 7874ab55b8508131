package welsara;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

// BungeeCord: refuses banned players at login (bans of every server and of this proxy) and at server connections (through BungeeServerSwitchListener), and runs the mute check on chat and commands
public final class BungeePlayerListener implements EventListener {
   private final BukkitPlugin plugin;

   public BungeePlayerListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   /**
    * Server switches are checked against the bans of the target server.
    */
   public final void handle(@NotNull ServerConnectEvent event) {
      this.check(event, event.getPlayer().getPendingConnection(), event.getTarget().getName());
   }

   @EventHandler(priority = -32)
   public final void onLogin(@NotNull LoginEvent event) {
      if (!event.isCancelled()) {
         // At login there is no target yet, so the player is checked against DatabaseModule's
         // default server.
         this.check(event, event.getConnection(), ((DatabaseModule) this.plugin.getModule(DatabaseModule.class)).getDefaultServer());
      }
   }

   private final void check(@NotNull Object event, @NotNull PendingConnection connection, @NotNull String server) {
      // The textual IP is passed to checkJoin together with the uuid and name.
      String ip = ((InetSocketAddress) connection.getSocketAddress()).getAddress().getHostAddress();
      ServerStorage storage = (ServerStorage) this.plugin.getModule(ServerStorage.class);
      // A non-null result is the reason for the refusal; null lets the player through.
      CharSequence reason = storage.checkJoin(connection.getUniqueId().toString(), connection.getName(), ip, server);
      if (reason != null) {
         BungeeUtils.INSTANCE.denyEvent(event, reason, null, true);
         // a player who stays on his server is told why he can't switch
         if (event instanceof ServerConnectEvent && ((ServerConnectEvent) event).getPlayer().getServer() != null) {
            ((ServerConnectEvent) event).getPlayer().sendMessage(TextComponent.fromLegacyText(reason.toString()));
         }
      }
   }

   @EventHandler(priority = -32)
   public final void onChat(@NotNull ChatEvent event) {
      // Console and other non-player senders are skipped; only ProxiedPlayer chat and commands
      // reach the mute check.
      if (event.isCancelled() || !(event.getSender() instanceof ProxiedPlayer)) {
         return;
      }
      Sender player = this.plugin.getPlayer(event.getSender());
      ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).getWorker().execute(event, event.getMessage(), player);
   }
}
