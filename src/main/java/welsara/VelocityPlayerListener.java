package welsara;

import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.Player;

import org.jetbrains.annotations.NotNull;

// Velocity: refuses banned players' server connections and runs the mute check on chat and commands
public final class VelocityPlayerListener implements PluginListener {
   private final BukkitPlugin plugin;

   public VelocityPlayerListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   /**
    * EARLY comes after the lockdown listener's FIRST. Each handler returns on an event that is
    * already denied, so a player refused by the lockdown is not checked again.
    */
   @Subscribe(order = PostOrder.EARLY)
   public final void onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      if (!event.getResult().isAllowed()) {
         return;
      }
      PlayerInfo info = VelocityUtils.INSTANCE.getPlayerInfo(event);
      ServerStorage storage = (ServerStorage) this.plugin.getModule(ServerStorage.class);
      // checkJoin returns the refusal text, or null when the player may connect to that server.
      CharSequence reason = storage.checkJoin(info.getUuid(), info.getName(), info.getIp(), VelocityUtils.INSTANCE.getServerName(event));
      if (reason != null) {
         VelocityUtils.INSTANCE.denyEvent(event, reason, true);
         if (event.getPlayer().getCurrentServer().isPresent()) {
            VelocityUtils.INSTANCE.sendMessage2(event, reason);
         }
      }
   }

   @Subscribe(order = PostOrder.EARLY)
   public final void onChat(@NotNull PlayerChatEvent event) {
      if (!event.getResult().isAllowed()) {
         return;
      }
      this.getWorker().execute(event, event.getMessage(), this.plugin.toPlayer(event.getPlayer()));
   }

   @Subscribe(order = PostOrder.EARLY)
   public final void onCommand(@NotNull CommandExecuteEvent event) {
      // Only player commands are checked; the console and other sources pass unchecked.
      if (!(event.getCommandSource() instanceof Player) || !event.getResult().isAllowed()) {
         return;
      }
      // Velocity's command text lacks the leading slash. It is added back so the mute check sees
      // the form a player types.
      this.getWorker().execute(event, "/" + event.getCommand(), this.plugin.toPlayer(event.getCommandSource()));
   }

   /**
    * The worker is fetched from PunishmentCache on every call, not kept in a field.
    */
   private final MuteCheck getWorker() {
      return ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).getWorker();
   }
}
