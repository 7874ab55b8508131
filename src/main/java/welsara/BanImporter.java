package welsara;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Imports the bans of another ban plug-in from its database; each importer answers to its source's name.
abstract class BanImporter {
   private final BukkitPlugin context;
   private final String name;
   /**
    * All three counters are reset at the start of every import.
    */
   private final AtomicInteger activeCount = new AtomicInteger();
   private final AtomicInteger expiredCount = new AtomicInteger();
   private final AtomicInteger skippedCount = new AtomicInteger();
   private Sender sender;

   public BanImporter(@NotNull BukkitPlugin context, @NotNull String name) {
      this.context = context;
      this.name = name;
   }

   // The importers the admin import subcommand offers.
   @NotNull
   public static List<BanImporter> all(@NotNull BukkitPlugin context) {
      // New instances on every call, so separately started imports share no counters or sender.
      return Arrays.asList(new UltraBansImporter(context), new BatImporter(context));
   }

   @Nullable
   public static BanImporter find(@NotNull BukkitPlugin context, @NotNull String name) {
      for (BanImporter loader : all(context)) {
         // The check compares names case-insensitively; the first match in the order of all wins.
         if (loader.hasPermission(name)) {
            return loader;
         }
      }
      return null;
   }

   public abstract void loadFromDatabase(@NotNull String name, @NotNull Sender sender, @NotNull JdbcSession session, @NotNull Connection connection, boolean ipBans)
         throws IOException, SQLException;

   public boolean hasPermission(@NotNull String name) {
      return this.name.equalsIgnoreCase(name);
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   // "import <source> [jdbc-url] [user] [password]": runs the named importer off the main thread.
   public static void importFrom(@NotNull BukkitPlugin context, @NotNull Sender sender, @NotNull String[] args) {
      // AdminCommand guarantees at least two arguments for import.
      BanImporter loader = find(context, args[1]);
      if (loader == null) {
         StringBuilder names = new StringBuilder();
         for (BanImporter known : all(context)) {
            names.append(names.length() > 0 ? ", " : "").append(known.getName());
         }
         sender.sendMessage("§cUnknown import source: " + args[1] + " (" + names + ')');
         return;
      }
      // Missing optional arguments become null; with no URL the plug-in's own database is read.
      context.runAsync(() -> loader.importFrom(sender, args.length > 2 ? args[2] : null, args.length > 3 ? args[3] : null, args.length > 4 ? args[4] : null));
   }

   // Reads the source database (at the JDBC URL, else this plug-in's own database) and stores its bans; tells the sender the counts.
   public final void importFrom(@NotNull Sender sender, @Nullable String url, @Nullable String user, @Nullable String password) {
      DatabaseModule database = this.getDatabase();
      this.sender = sender;
      this.activeCount.set(0);
      this.expiredCount.set(0);
      this.skippedCount.set(0);
      JdbcSession session = database.openSession(false);
      // The session is set thread-locally so that resolveId and lookupName see it through
      // currentSession.
      database.getThreadLocal().set(session);
      try {
         Connection source = url != null ? DriverManager.getConnection(url, user, password) : DatabaseModule.getConnection(database);
         try {
            this.loadFromDatabase(this.name, sender, session, source, true);
         } finally {
            // The source connection is closed even when loading fails.
            source.close();
         }
         sender.sendMessage("§aImported from " + this.name + ": " + this.expiredCount.get() + " bans, " + this.activeCount.get() + " IP bans, "
               + this.skippedCount.get() + " skipped.");
      } catch (Exception e) {
         // Any failure, including the connection itself, is reported to the sender, and the counts
         // are not sent.
         database.report(e);
         sender.sendMessage("§cImport from " + this.name + " failed: " + e.getMessage());
      } finally {
         session.close();
         // Removed so the pooled thread does not keep a closed session.
         database.getThreadLocal().remove();
         // Cleared so getBanContext returns null outside an import.
         this.sender = null;
      }
   }

   @NotNull
   public final BukkitPlugin getContext() {
      return this.context;
   }

   // Who started the running import.
   @Nullable
   public final Sender getBanContext() {
      return this.sender;
   }

   @NotNull
   public final DatabaseModule getDatabase() {
      return (DatabaseModule)this.context.getModule(DatabaseModule.class);
   }

   @NotNull
   public final DatabaseModule getSettings() {
      return this.getDatabase();
   }

   @NotNull
   public final Logger getLogger() {
      return this.context.getLogger();
   }

   // Imported IP bans.
   @NotNull
   public final AtomicInteger getActiveCount() {
      return this.activeCount;
   }

   // Imported player bans.
   @NotNull
   public final AtomicInteger getExpiredCount() {
      return this.expiredCount;
   }

   // Bans left out because the player is banned already.
   @NotNull
   public final AtomicInteger getSkippedCount() {
      return this.skippedCount;
   }

   // The UUID a name last played with, else its offline-mode UUID.
   @Nullable
   public final String resolveId(@Nullable String name) throws SQLException {
      if (name == null) {
         return null;
      }
      PlayerRecord record = this.getDatabase().currentSession().findPlayer(name);
      if (record != null && record.getUniqueId() != null) {
         return record.getUniqueId();
      }
      // Offline servers derive a player's UUID this way: a name-based UUID of
      // "OfflinePlayer:<name>" in UTF-8.
      return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
   }

   @Nullable
   public final String lookupName(@NotNull UUID uuid) throws SQLException {
      PlayerRecord record = this.getDatabase().currentSession().findPlayer(uuid.toString());
      return record != null ? record.getName() : null;
   }

   // Stores an imported ban unless the player (or the IP) is banned already.
   public final void insertRecord(@NotNull JdbcSession session, @NotNull PunishmentRecord record, @Nullable Sender sender, @NotNull DatabaseModule database)
         throws SQLException {
      // Duplicates are looked up across all scopes, using the record's own IP-ban flag.
      if (session.findActive(record.getUuid(), record.getIp(), record.getType(), TargetScope.getAll(), record.isIpban(), false) != null) {
         this.skippedCount.incrementAndGet();
         if (DatabaseModule.getDependency(database).isDebug()) {
            this.getLogger().info("Skipped " + record + ": already punished");
         }
         return;
      }
      session.insert(record);
      (record.isIpban() ? this.activeCount : this.expiredCount).incrementAndGet();
   }

   // Builds a permanent (end <= 0) or temporary ban of a player from another plug-in's row and stores it.
   public final void importEntry(@NotNull JdbcSession session, @Nullable Sender sender, @NotNull String name, @Nullable String executor, long start, long end,
         @Nullable String reason, @Nullable String ip) throws SQLException {
      String uuid = this.resolveId(name);
      PunishmentRecord record = new PunishmentRecord(PunishmentType.BAN, uuid, ip, reason != null ? reason : "", executor != null ? this.resolveId(executor) : null,
            executor, "*", null, start, end > 0L ? end : -1L, (byte)-1, false, ip != null, true, 0L, 16384, null);
      this.insertRecord(session, record, sender, this.getDatabase());
      if (uuid != null) {
         // Runs after the insert, and also when the ban was skipped as a duplicate.
         new ConnectionTask(this.context, name, uuid, "#offline#").run();
      }
   }

   public static void importEntry$default(BanImporter loader, JdbcSession session, Sender sender, String name, String executor, long start, long end, String reason,
         String ip, int mask, Object marker) throws SQLException {
      // Bit 128 marks the IP argument as defaulted, which means null.
      if ((mask & 128) != 0) {
         ip = null;
      }
      loader.importEntry(session, sender, name, executor, start, end, reason, ip);
   }
}
