package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Runtime state shared by the enforcement code: the running lockdown, Vault's providers and the messenger services
final class ServerStorage extends PluginModule {
   // The running lockdown (null when there is none)
   @Nullable
   protected volatile LockdownTask notifyTask;
   // BungeeCord: checks a player's login and server connections against his bans
   @Nullable
   protected BungeePlayerListener listener;
   // Bukkit: Vault's Permission and Chat providers (VaultServiceListener loads them)
   @Nullable
   protected Object permissionProvider;
   @Nullable
   protected Object chatProvider;
   /**
    * Holds keys of the form "kind:key". Nothing here removes them, so a key stays suppressed as
    * long as this module lives.
    */
   private final Set seen = ConcurrentHashMap.newKeySet();
   // staff who toggled their notifications (ToggleNotifyCommand)
   public volatile Set toggledPlayers = EmptySet.INSTANCE;

   public ServerStorage(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   @Override
   public void onEnable() {
      // Only mode 1 registers the BungeeCord listener; other modes register nothing here.
      if (this.plugin.getMode() == 1) {
         this.listener = new BungeePlayerListener(this.plugin);
         this.plugin.registerListeners(new Registrable[]{this.listener});
      }
   }

   @Override
   public void onDisable() {
      // The volatile field is read once into a local, so a concurrent change cannot slip between
      // the check and the call.
      LockdownTask task = this.notifyTask;
      if (task != null) {
         task.onComplete();
      }
      this.notifyTask = null;
   }

   // Starts a lockdown of the target (a reason given) or ends the running one (reason null)
   public final void sendToTarget(@NotNull String target, @Nullable CharSequence reason, boolean announce) {
      // Any running lockdown is completed first, so at most one is tracked at a time.
      LockdownTask running = this.notifyTask;
      if (running != null) {
         running.onComplete();
      }
      LockdownTask task = new LockdownTask(this.plugin, reason, target, announce);
      // With a null reason the new task is still scheduled, but it is not stored.
      this.notifyTask = reason != null ? task : null;
      task.schedule();
   }

   // A broadcast key seen before (of this kind) is not shown again
   public final boolean lookup(byte kind, @NotNull Object key) {
      // Set.add returns false for a key already present, so the first call gives false and later
      // ones true. E.g. kind 2 with key "x" forms "2:x".
      return !this.seen.add(kind + ":" + key);
   }

   // Sends a broadcast to the console and every player holding the permission
   public final void send(@NotNull CharSequence message, @NotNull String permission) {
      for (Sender player : this.plugin.getOnlinePlayers()) {
         if (player.hasPermission(permission)) {
            MessageSender.CHAT.handleChatMessage(player, message);
         }
      }
      // The console always gets the message, whatever its permissions.
      MessageSender.CHAT.handleChatMessage(this.plugin.getConsole(), message);
      EventNotifier.instance.dispatchBroadcast(this.plugin, message.toString(), permission);
   }

   // Kicks a player with the text (the lockdown's kick)
   public final void send(@NotNull Sender player, @NotNull String text) {
      player.kick(text);
   }

   // Turns "&" colour codes into colours and fills the player's placeholders
   @NotNull
   public final String render(@NotNull CharSequence text, @Nullable Sender player) {
      String result = Messages.translate(text.toString());
      if (player == null) {
         return result;
      }
      // Here %player% is the reader's name.
      result = result.replace("%player%", player.getName());
      // Vault placeholders are filled only in mode 0, with a Permission provider loaded, and for
      // players. Elsewhere %prefix% and %suffix% stay in the text.
      if (this.plugin.getMode() == 0 && this.permissionProvider != null && player.isPlayer()) {
         result = result.replace("%prefix%", VaultHook.INSTANCE.getPrefix(player.getHandle()))
            .replace("%suffix%", VaultHook.INSTANCE.getSuffix(player.getHandle()));
      }
      return result;
   }

   @NotNull
   public final String format(@NotNull CharSequence text, @Nullable Sender player) {
      return this.render(text, player);
   }

   // Fills a punishment message (%player% is the punished player's name) for the player who reads it
   @NotNull
   public final CharSequence format(@NotNull PunishmentRecord record, @Nullable Sender player, @NotNull CharSequence text, @Nullable Object ctx, @Nullable JdbcSession session) {
      // Falls back to the UUID, or to the IP for records without one, when no name is found.
      String name = record.getUuid() != null ? record.getUuid() : record.getIp();
      if (session != null && record.getUuid() != null) {
         try {
            PlayerRecord target = session.findPlayer(record.getUuid());
            if (target != null && target.getName() != null) {
               name = target.getName();
            }
         } catch (SQLException e) {
            ((DatabaseModule) this.plugin.getModule(DatabaseModule.class)).handleError((Throwable) e);
         }
      }
      // String.valueOf gives "null" when the record has neither a UUID nor an IP.
      String filled = Placeholders.withPunishment(text, record).toString().replace("%player%", String.valueOf(name));
      return this.render(filled, player);
   }

   // Records the joining player, loads his active mute and gives the ban message if an active ban covers the server (null otherwise)
   @Nullable
   public final CharSequence checkJoin(@NotNull String uuid, @NotNull String name, @Nullable String ip, @Nullable String server) {
      PunishmentCache cache = (PunishmentCache) this.plugin.getModule(PunishmentCache.class);
      // Mode 1 does not record the player here.
      if (this.plugin.getMode() != 1) {
         cache.runAsyncTask(null, uuid, name, ip);
      }
      DatabaseModule database = (DatabaseModule) this.plugin.getModule(DatabaseModule.class);
      try {
         JdbcSession session = database.openSession(false);
         // The session stays in the thread-local during the lookups. The outer finally removes it
         // even when opening or closing fails.
         database.getThreadLocal().set(session);
         Closeable closeable = (Closeable) session;
         try {
            // a mute cached under his UUID for an IP he no longer joins from is over
            cache.getCache().computeIfPresent(UUID.fromString(uuid), (key, cached) -> ((PunishmentRecord) cached).appliesTo(uuid, ip, System.currentTimeMillis()) ? cached : null);
            // The mute is looked up before the ban, and it is cached even if the ban then refuses
            // the join.
            PunishmentRecord mute = JdbcSession.findActive(session, uuid, ip, PunishmentType.MUTE, server, false, false, 48, null);
            if (mute != null) {
               cache.putEntry(uuid, mute);
            }
            PunishmentRecord ban = JdbcSession.findActive(session, uuid, ip, PunishmentType.BAN, server, false, false, 48, null);
            if (ban != null) {
               // Filled without a reader, so only the punished player's placeholders apply.
               return this.format(ban, null, Messages.MIGRATED_MESSAGE, null, session);
            }
            return null;
         } finally {
            closeable.close();
         }
      } catch (Exception e) {
         // Any failure, including closing the session, gives null, the same as no ban.
         database.handleError((Throwable) e);
         return null;
      } finally {
         database.getThreadLocal().remove();
      }
   }
}
