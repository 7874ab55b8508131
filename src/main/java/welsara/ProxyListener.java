package welsara;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

// BungeeCord: refuses banned players' server connections (through ServerConnectListener2) and runs the mute check on chat and commands
public final class ProxyListener implements EventListener {
   private final BukkitPlugin plugin;

   public ProxyListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   public final void handle(@NotNull ServerConnectEvent event) {
      ProxiedPlayer player = event.getPlayer();
      String ip = ((InetSocketAddress) player.getSocketAddress()).getAddress().getHostAddress();
      ServerStorage storage = (ServerStorage) this.plugin.getModule(ServerStorage.class);
      CharSequence reason = storage.checkJoin(player.getUniqueId().toString(), player.getName(), ip, event.getTarget().getName());
      if (reason != null) {
         BungeeUtils.INSTANCE.denyEvent(event, reason, player, true);
      }
   }

   @EventHandler(priority = -32)
   public final void onChat(@NotNull ChatEvent event) {
      if (event.isCancelled() || !(event.getSender() instanceof ProxiedPlayer)) {
         return;
      }
      Player2 player = this.plugin.getPlayer(event.getSender());
      ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).getWorker().execute(event, event.getMessage(), player);
   }
}
