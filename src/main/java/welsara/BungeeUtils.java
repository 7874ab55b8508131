/*
 * Cancels a BungeeCord chat, login or server-connect event, hands a login's reason to the shared
 * LoginCanceller, and may disconnect a player who is not yet on a server. The static helper fills
 * in defaults chosen by a bit mask.
 */
package welsara;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class BungeeUtils {
   protected static final BungeeUtils INSTANCE = new BungeeUtils();
   /**
    * Created once with a null marker and shared by every denyEvent call that handles a login.
    */
   protected static final LoginCanceller Companion = new LoginCanceller((DefaultConstructorMarker) null);

   private BungeeUtils() {
   }

   // Cancels a chat/command, a login (with the reason) or a server connection; a player who is on no server yet is disconnected with the reason
   public final void denyEvent(@NotNull Object event, @NotNull CharSequence reason, @Nullable ProxiedPlayer player, boolean disconnect) {
      if (event instanceof ChatEvent) {
         ((ChatEvent) event).setCancelled(true);
      } else if (event instanceof LoginEvent) {
         ((LoginEvent) event).setCancelled(true);
         Companion.cancelLogin(event, reason);
      } else if (event instanceof ServerConnectEvent) {
         ServerConnectEvent connect = (ServerConnectEvent) event;
         connect.setCancelled(true);
         // A player passed in explicitly wins; otherwise the event's own player is used.
         ProxiedPlayer target = player != null ? player : connect.getPlayer();
         if (disconnect && target.getServer() == null) {
            target.disconnect(TextComponent.fromLegacyText(reason.toString()));
         }
      }
   }

   /**
    * Mask bits pick defaults: 2 sets reason to "", 4 sets player to null and 8 sets disconnect to
    * true; with mask 12 the event's own player is disconnected if it has no server yet.
    */
   public static void denyEvent$default(BungeeUtils utils, Object event, CharSequence reason, Object player, boolean disconnect, int mask, Object marker) {
      if ((mask & 2) != 0) {
         reason = "";
      }

      if ((mask & 4) != 0) {
         player = null;
      }

      if ((mask & 8) != 0) {
         disconnect = true;
      }

      utils.denyEvent(event, reason, (ProxiedPlayer) player, disconnect);
   }
}
