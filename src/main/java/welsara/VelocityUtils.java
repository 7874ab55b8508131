/*
 * Helpers for running on a Velocity proxy: they reach the proxy through the plugin in
 * PluginHolder.HOLDER cast to VelocityPlugin, and take event objects typed as Object. The
 * single-event helpers accept only ServerPreConnectEvent and otherwise call Registry.fail and then
 * throw; denyEvent also handles chat and command events. Text goes to players as Adventure
 * components built by the legacy serializer. The static block fills the message table before
 * creating the single INSTANCE.
 */
package welsara;

import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.command.CommandExecuteEvent.CommandResult;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent.ChatResult;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent.ServerResult;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;

final class VelocityUtils {
   /**
    * Sole instance, as the constructor is private.
    */
   protected static final VelocityUtils INSTANCE;
   private static String[] messages;

   private VelocityUtils() {
   }

   public final boolean isOnlineMode2() {
      // Reads the online-mode setting from the running proxy's configuration.
      return asVelocityPlugin(PluginHolder.HOLDER.getPlugin()).getProxy().getConfiguration().isOnlineMode();
   }

   public final void sendMessage2(@NotNull Object receiver, @NotNull CharSequence message) {
      if (!(receiver instanceof ServerPreConnectEvent)) {
         Registry.fail();
         // If Registry.fail returns, throwing null ends the call with a NullPointerException.
         throw null;
      }

      ((ServerPreConnectEvent)receiver).getPlayer().sendMessage(toComponent(message.toString()));
   }

   // Names of all loaded plugins that declare a dependency on the given plugin id
   public final List getDependentPluginNames(@NotNull String dependentPluginId) {
      Iterable plugins = (Iterable)asVelocityPlugin(PluginHolder.HOLDER.getPlugin()).getProxy().getPluginManager().getPlugins();

      // First pass collects the description of each loaded plugin.
      Collection descriptions = new ArrayList<>(CollectionUtils.capacityFor(plugins, 10));
      for (PluginContainer container : (Iterable<PluginContainer>)plugins) {
         Preconditions.checkNotNull(container, messages[4]);
         descriptions.add(container.getDescription());
      }

      Collection dependents = new ArrayList<>();
      for (Object element : descriptions) {
         PluginDescription description = (PluginDescription)element;
         Preconditions.checkNotNull(description, messages[5]);
         boolean dependsOn = false;
         // A plugin qualifies when any of its declared dependencies has the given id; the loop
         // stops at the first match.
         for (PluginDependency dependency : description.getDependencies()) {
            Preconditions.checkNotNull(dependency, messages[6]);
            if (Preconditions.equalsSafe((Object)dependency.getId(), (Object)dependentPluginId)) {
               dependsOn = true;
               break;
            }
         }

         if (dependsOn) {
            dependents.add(element);
         }
      }

      // Plugins without a declared name are dropped, so the result holds names only, e.g. a named
      // plugin "A" depending on the id yields ["A"].
      Collection named = new ArrayList<>();
      for (Object element : dependents) {
         PluginDescription description = (PluginDescription)element;
         Preconditions.checkNotNull(description, messages[7]);
         if (description.getName().isPresent()) {
            named.add(element);
         }
      }

      Collection result = new ArrayList<>(CollectionUtils.capacityFor(named, 10));
      for (PluginDescription description : (Iterable<PluginDescription>)named) {
         Preconditions.checkNotNull(description, messages[8]);
         result.add(description.getName().get());
      }

      return (List)result;
   }

   public final VelocityPlugin asVelocityPlugin(@NotNull BukkitPlugin plugin) {
      // Throws ClassCastException when the plugin is not a VelocityPlugin.
      return (VelocityPlugin)plugin;
   }

   public final Object getPluginContainer(@NotNull String pluginId) {
      PluginManager pluginManager = asVelocityPlugin(PluginHolder.HOLDER.getPlugin()).getProxy().getPluginManager();
      // The id is lower-cased before lookup, e.g. "MyPlugin" is searched as "myplugin"; an absent
      // plugin gives null.
      Optional plugin = pluginManager.getPlugin(pluginId.toLowerCase());
      Preconditions.checkNotNull(plugin, messages[2]);
      return plugin.isPresent() ? (PluginContainer)plugin.get() : null;
   }

   public final String getServerName(@NotNull Object receiver) {
      if (!(receiver instanceof ServerPreConnectEvent)) {
         Registry.fail();
         throw null;
      }
      // Optional.get throws NoSuchElementException when the event's result names no target server.
      return ((ServerPreConnectEvent)receiver).getResult().getServer().get().getServerInfo().getName();
   }

   public final void denyEvent(@NotNull Object receiver, @NotNull CharSequence reason, boolean disconnect) {
      // Chat and command events are only denied; a pre-connect event is denied and may also
      // disconnect the player; any other receiver is left untouched.
      if (receiver instanceof PlayerChatEvent) {
         ((PlayerChatEvent)receiver).setResult(ChatResult.denied());
      } else if (receiver instanceof CommandExecuteEvent) {
         ((CommandExecuteEvent)receiver).setResult(CommandResult.denied());
      } else if (receiver instanceof ServerPreConnectEvent) {
         ((ServerPreConnectEvent)receiver).setResult(ServerResult.denied());
         // A player already on some server stays connected; only a player without a current server
         // is disconnected with the reason.
         if (disconnect && !((ServerPreConnectEvent)receiver).getPlayer().getCurrentServer().isPresent()) {
            ((ServerPreConnectEvent)receiver).getPlayer().disconnect(toComponent(reason));
         }
      }

   }

   // Variant with default arguments: bit 2 selects the default reason, bit 4 enables disconnecting
   public static void denyEvent$default(VelocityUtils utils, Object receiver, CharSequence reason, boolean disconnect, int defaults, Object unused) {
      if ((defaults & 2) != 0) {
         // messages[3] is the default reason.
         reason = (CharSequence)messages[3];
      }

      if ((defaults & 4) != 0) {
         disconnect = true;
      }

      utils.denyEvent(receiver, reason, disconnect);
   }

   public final TextComponent toComponent(@NotNull CharSequence text) {
      // A new serializer is built on every call; it also reads hex colours written in the
      // repeated-character form such as §x§f§f§0§0§0§0.
      return LegacyComponentSerializer.builder().useUnusualXRepeatedCharacterHexFormat().build().deserialize(text.toString());
   }

   public final PlayerInfo getPlayerInfo(@NotNull Object receiver) {
      if (!(receiver instanceof ServerPreConnectEvent)) {
         Registry.fail();
         throw null;
      }
      Player player = ((ServerPreConnectEvent)receiver).getPlayer();
      // The record carries the username, the UUID as text and the remote IP address as text.
      return new PlayerInfo(player.getUsername(), player.getUniqueId().toString(), player.getRemoteAddress().getAddress().getHostAddress());
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 438155102), StringDecoder.decode("", 1933803907), StringDecoder.decode("", 1163957303), StringDecoder.decode("", -1028425833), StringDecoder.decode("", -1247176924), StringDecoder.decode("", -64835608), StringDecoder.decode("", -1812834933), StringDecoder.decode("", -2043126192), StringDecoder.decode("", 1222745527)};
   }

   static {
      // The message table must be filled before INSTANCE exists, since every method reads it.
      initMessages();
      INSTANCE = new VelocityUtils();
   }
}
