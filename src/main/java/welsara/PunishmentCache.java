/*
 * Keeps an in-memory map from player UUID to PunishmentRecord and builds the notices sent when a
 * punishment is announced. putEntry fills the map, and lookupEntry reads it, checking each hit's
 * state and server and evicting stale ones. processEntries thins the map when a record is removed,
 * and onDisable empties it. resolveMessage picks a step of the matching punishment template by
 * counting earlier punishments, and sendMessage formats and delivers that text. onEnable must run
 * before getWorker, since it creates the MuteCheck worker and registers the reload handler.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PunishmentCache
   extends PluginModule {

   private boolean enabled;

   private ConcurrentHashMap cache = new ConcurrentHashMap();
   protected MuteCheck worker;
   private static String[] messages;


   public static void sendMessage$default(
      PunishmentCache instance,
      Sender player,
      PunishmentRecord record,
      JdbcSession session,
      int offset,
      int mask,
      Object marker) {
      // Bit 8 restores the default offset of -1, which makes resolveMessage count earlier
      // punishments instead of using a fixed step.
      if ((mask & 8) != 0) {
         offset = -1;
      }

      instance.sendMessage(player, record, session, offset);
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setCache(@NotNull ConcurrentHashMap cache) {
      this.cache = cache;
   }

   public final CharSequence resolveMessage(@NotNull PunishmentRecord record, @NotNull JdbcSession session, int cache, int subscriber) {
      Settings settings = (Settings) plugin.getModule(Settings.class);
      PunishmentRecord record2 = record;
      if (record2.getId() != -1) {
         PunishmentTemplate punishment = settings.getPunishments().find(record);
         if (punishment != null) {
            int index;
            // cache == -1 means no step was given, so the step is the count of earlier punishments
            // of this template for the UUID plus subscriber. For example, 3 earlier ones with
            // subscriber -1 select step 2. Any other cache value is used as the step directly.
            if (cache == -1) {
               String uuid = record.getUuid();
               Preconditions.requireNonNull(uuid);
               index = session.countPrevious(punishment, uuid) + subscriber;
            } else {
               index = cache;
            }

            CharSequence sequence = (CharSequence)punishment.getStep(index).getMessage();
            // A step without its own message falls back to the template's default step.
            if (sequence == null) {
               sequence = (CharSequence)punishment.getDefaultStep().getMessage();
            }

            return sequence;
         }
      }

      // Reached for records with id -1 and for records matching no configured template;
      // sendMessage then uses a generic broadcast.
      return null;
   }

   public static CharSequence resolveMessage$default(
      PunishmentCache instance, PunishmentRecord record, JdbcSession session, int index, int offset, int mask, Object marker)
   {
      // Bit 4 resets the step index and bit 8 the count offset to -1.
      if ((mask & 4) != 0) {
         index = -1;
      }

      if ((mask & 8) != 0) {
         offset = -1;
      }

      return instance.resolveMessage(record, session, index, offset);
   }

   @Override
   public void onEnable() {
      // Created only here, so getWorker has a worker only after enabling.
      this.worker = new MuteCheck(this.plugin);
      ((DatabaseModule)this.plugin.getModule(DatabaseModule.class)).register((ValueFormatter)CacheReloadHandler.INSTANCE);
   }

   public PunishmentCache(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   public final void putEntry(@NotNull String s, @NotNull PunishmentRecord record) {
      try {
         // The string is normalised before parsing. A value UUID.fromString rejects is logged and
         // not stored, and an existing entry for the same UUID is replaced.
         cache.put(UUID.fromString(UuidUtils.normalize(s)), record);
      } catch (IllegalArgumentException local) {
         Settings.logError$default((Settings)plugin.getModule(Settings.class), (Throwable)local, 0, 2, (Object)null);
      }
   }

   public final void sendMessage(
      @NotNull Sender player,
      @NotNull PunishmentRecord record,
      @NotNull JdbcSession cache,
      int offset) {
      Settings settings = (Settings)this.plugin.getModule(Settings.class);
      ServerStorage storage = (ServerStorage)this.plugin.getModule(ServerStorage.class);
      if (settings.getConfig().isNotifyEnabled()) {
         // A notice is sent only when notices are enabled in the config and the sender holds the
         // permission in messages[1].
         if (player.hasPermission(messages[1])) {
            // offset becomes the explicit step, and mask 8 turns the 0 argument into -1, so
            // counting (offset -1) subtracts one.
            CharSequence sequence =
               resolveMessage$default(
                  this,
                  record,
                  cache,
                  offset,
                  0,
                  8,
                  null);

            // Without template text, temporary and permanent records get their respective generic
            // broadcast.
            if (sequence == null) {
               sequence =
                  (record.isTemporary()
                     ? (CharSequence)Messages.TEMPORARY_BROADCAST
                     : (CharSequence)Messages.PERMANENT_BROADCAST);
            }

            ChatHandler sender = MessageSender.INSTANCE;
            CharSequence text = storage.format(record, player, sequence, cache.getContext(), cache);
            sender.send(player, text);
         }
      }
   }

   public final void runAsyncTask(
      @Nullable String type, @Nullable String uuid, @Nullable String name, @Nullable String address) {
      BukkitPlugin owner = this.plugin;
      // The task runs on the calling thread rather than being scheduled. Only uuid has to be
      // non-null.
      Preconditions.requireNonNull(uuid);
      (new PlayerHistoryTask(owner, type, uuid, name, address)).run();
   }

   public final ConcurrentHashMap getCache() {
      return this.cache;
   }

   /**
    * True when no sender may access the record, including for an empty array. The scan stops at
    * the first sender that can.
    */
   public final boolean matchesNone(@NotNull Sender[] array, @NotNull PunishmentRecord record) {
      int length = array.length;
      int index = 0;
      boolean result;
      while (true) {
         if (index < length) {
            Sender player = array[index];
            if (AccessChecks.canAccessSubject(record, player)) {
               result = false;
               break;
            }

            ++index;
            continue;
         }

         result = true;
         break;
      }

      return result;
   }

   public final MuteCheck getWorker() {
      MuteCheck worker = this.worker;
      // worker stays null until onEnable has run, and that case is reported through
      // Preconditions.failQuoted.
      if (worker == null) {
         Preconditions.failQuoted(messages[0]);
      }

      return worker;
   }

   public final PunishmentRecord lookupEntry(@NotNull UUID uuid, @Nullable String cache, @Nullable String server) {
      Settings settings = (Settings)plugin.getModule(Settings.class);
      DatabaseModule database = (DatabaseModule)plugin.getModule(DatabaseModule.class);
      // When the current value of the setting equals the value from Messages.fallback, the cache
      // is bypassed and nothing is looked up.
      if (Preconditions.equalsSafe(ConfigValues.current(settings), Messages.fallback(settings, false, true))) {
         return null;
      }

      Settings settings3 = settings;
      PunishmentRecord record = (PunishmentRecord)this.cache.get(uuid);
      // cached under this player's UUID (his mute or one of his IP's): it holds while active on the server he is on (cache: his current server on a proxy) or on all of this one (server)
      if (record != null && record.getState() == RecordState.ACTIVE
            && (ServerScopes.DEFAULT.isSameTarget(record.getServer(), cache) || ServerScopes.DEFAULT.isSameTarget(record.getServer(), server))) {
         return record;
      }
      if (record != null) {
         // A hit that failed the fast check is still accepted if it matches this UUID, the cache
         // argument and the database scope. Its server (messages[2] when unset) must also be the
         // same target as server, or as the database default server when server is null.
         if (record.matches(uuid.toString(), cache, database.getScope())) {
            TargetResolver resolver = ServerScopes.DEFAULT;
            String s = record.getServer();
            if (s == null) {
               s = messages[2];
            }

            String s2 = server;
            if (s2 == null) {
               s2 = database.getDefaultServer();
            }

            if (resolver.isSameTarget(s, s2)) {
               return record;
            }
         }

         // Any other hit is stale: it is logged when debugging and removed, so the next lookup for
         // this UUID misses.
         if (settings3.isDebug()) {
            String msg = messages[3] + uuid;
            settings3.debug(msg);
         }

         this.cache.remove(uuid);
      }

      return null;
   }

   public final void processEntries(@NotNull PunishmentRecord record) throws IOException, SQLException {
      // Only removals touch the cache; each entry is handed to a CacheEvictor built from the
      // removed record.
      if (record.getState() == RecordState.REMOVED) {
         CollectionUtils.forEach(
            (Iterable)this.cache.entrySet(),
            (ValueFormatter)(new CacheEvictor(record)));
      }
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -311849905), StringDecoder.decode("",
         -325822981), StringDecoder.decode("", 1128030824), StringDecoder.decode("", -1382780664)};
   }

   static {
      initMessages();
   }

   @Override
   public void onDisable() {
      // Dropping every entry here means a later enable starts from an empty cache.
      this.cache.clear();
   }
}
