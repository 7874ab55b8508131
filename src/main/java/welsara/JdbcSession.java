package welsara;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A database session: one JDBC connection, opened on the first statement, closed with the session.
final class JdbcSession implements DatabaseSession, PooledConnection {
   /**
    * {history} is swapped for the configured table name in prepare; setPlayer binds date, name,
    * uuid and ip in this order.
    */
   static final String INSERT_PLAYER = "INSERT INTO {history} (date, name, uuid, ip) VALUES (?, ?, ?, ?)";
   private static final String COLUMNS = "id, uuid, ip, reason, banned_by_uuid, banned_by_name, removed_by_uuid, removed_by_name, removed_by_reason, time, until, template, server_scope, server_origin, silent, ipban, active";
   private final DatabaseModule database;
   private final boolean readOnly;
   private Connection connection;
   private boolean closed;

   JdbcSession(@NotNull DatabaseModule database, boolean readOnly) {
      this.database = database;
      this.readOnly = readOnly;
   }

   // Opens the session's connection (DEFERRED: on first use) unless it is open already.
   @NotNull
   public final Connection connection(@NotNull ActionType type, @Nullable Object url, boolean autoCommit) throws SQLException {
      // A closed session never opens again, so every statement after close fails here.
      if (this.closed) {
         throw new SQLException("session closed");
      }
      // The connection is opened once per session. autoCommit and read-only are set only then, so
      // the autoCommit of later calls has no effect.
      if (this.connection == null) {
         Connection opened = DatabaseModule.getConnection(this.database);
         opened.setAutoCommit(autoCommit);
         opened.setReadOnly(this.readOnly);
         this.connection = opened;
      }
      return this.connection;
   }

   /**
    * Bit 2 of mask marks url as not given, and url then defaults to null.
    */
   public static Object runWithDefaults(JdbcSession session, ActionType type, Object url, boolean autoCommit, int mask, Object marker) {
      if ((mask & 2) != 0) {
         url = null;
      }
      try {
         return session.connection(type, url, autoCommit);
      } catch (SQLException e) {
         // The SQLException is rethrown unchecked and unchanged.
         throw sneakyThrow(e);
      }
   }

   // Prepares a statement; {bans}, {history}... stand for the configured table names.
   @NotNull
   public final ParameterStatement prepare(@NotNull String sql, boolean keys) throws SQLException {
      String text = sql;
      // Every Table name in braces is replaced. A brace name that matches no Table is left in the
      // SQL as written.
      for (Table table : Table.values()) {
         text = text.replace("{" + table.getName() + '}', table.toString());
      }
      // The first statement of a session opens the connection with auto-commit on.
      Connection connection = this.connection(ActionType.DEFERRED, null, true);
      // asks for the id only: PostgreSQL would otherwise give back every column (uuid first); MySQL and MariaDB give their one key as ever
      PreparedStatement statement = keys ? connection.prepareStatement(text, new String[]{"id"}) : connection.prepareStatement(text);
      return new ParameterStatement(this, statement, text, null);
   }

   @Override
   @NotNull
   public final ParameterStatement query(@NotNull CharSequence sql) throws SQLException {
      return this.prepare(sql.toString(), false);
   }

   @Override
   public final void execute(@NotNull String sql, @Nullable String first, @Nullable String second, boolean queued) throws SQLException {
      this.execute(sql, new Object[]{first, second}, null, queued);
   }

   // Runs a write now, or (queued) leaves it to BatchWriter; only as many parameters are bound as the statement has.
   public final void execute(@NotNull String sql, @NotNull Object[] parameters, @Nullable ValueFormatter handler, boolean queued) throws SQLException {
      if (queued) {
         // If the queue refuses the statement, it runs at once instead, so the write is not
         // dropped.
         if (!((BatchWriter)this.database.plugin.getModule(BatchWriter.class)).getQueue().offer(new QueuedStatement(sql, parameters, handler))) {
            this.execute(sql, parameters, handler, false);
         }
         return;
      }
      ParameterStatement statement = this.prepare(sql, false);
      try {
         // parameters must hold at least as many entries as the statement has placeholders; extra
         // entries are ignored. For example, execute(sql, first, second) with one ? binds only
         // first.
         int count = statement.statement().getParameterMetaData().getParameterCount();
         for (int i = 0; i < count; ++i) {
            statement.bind(parameters[i]);
         }
         int rows = this.database.getExecutor().executeUpdateWithRetry(statement);
         if (handler != null) {
            handler.invoke(rows);
         }
      } finally {
         // The statement is closed even when binding or the update fails.
         statement.statement().close();
      }
   }

   /**
    * Bit 8 of mask marks queued as not given, and queued then defaults to false.
    */
   public static void execute$default(JdbcSession session, String sql, Object[] parameters, ValueFormatter handler, boolean queued, int mask, Object marker) throws SQLException {
      if ((mask & 8) != 0) {
         queued = false;
      }
      session.execute(sql, parameters, handler, queued);
   }

   @Override
   public final boolean isSkipped() {
      return this.closed;
   }

   public final boolean isUnavailable() {
      // Unlike isSkipped, this is also true while the database module is disabled.
      return this.closed || !this.database.isEnabled();
   }

   // Another database job (an import, a table rebuild) is running besides this one.
   public final boolean isRunning() {
      return this.database.isBusy(1);
   }

   public final long getTime() {
      return System.currentTimeMillis();
   }

   public final long currentTime() {
      return this.getTime();
   }

   @NotNull
   public final BukkitPlugin getContext() {
      return this.database.plugin;
   }

   @NotNull
   public final JdbcSession getMatcher() {
      return this;
   }

   public final boolean matchesAny(@NotNull Sender[] players, @NotNull PunishmentRecord record) {
      return !((PunishmentCache)this.database.plugin.getModule(PunishmentCache.class)).matchesNone(players, record);
   }

   @NotNull
   public final JdbcSession getExecutor() {
      return this;
   }

   // Runs an admin statement and tells the sender how many rows it changed.
   public final void run(@NotNull Sender sender, @NotNull String sql, @NotNull String label, boolean report) throws SQLException {
      ParameterStatement statement = this.prepare(sql, false);
      try {
         int rows = this.database.getExecutor().executeUpdateWithRetry(statement);
         if (report) {
            // A negative update count is reported as 0.
            sender.sendMessage(label + ": " + Math.max(rows, 0));
         }
      } finally {
         statement.statement().close();
      }
   }

   /**
    * Values are bound in placeholder order: the caller's WHERE values (already bound), then the
    * scope's, then after (such as LIMIT).
    */
   private List<PunishmentRecord> select(ParameterStatement statement, PunishmentType type, TargetScope scope, Object... after) throws SQLException {
      try {
         if (scope != null) {
            scope.writeTo(statement);
         }
         statement.bind(after);
         List<PunishmentRecord> records = new ArrayList<>();
         ResultSet set = this.database.getExecutor().executeQuery2(statement);
         while (set.next()) {
            records.add(readRecord(set, type));
         }
         return records;
      } finally {
         statement.statement().close();
      }
   }

   @NotNull
   private static PunishmentRecord readRecord(@NotNull ResultSet set, @NotNull PunishmentType type) throws SQLException {
      String reason = set.getString("reason");
      // A null reason becomes "". template is stored as code & 255 and read back as a byte, so 200
      // reads back as -56.
      PunishmentRecord record = new PunishmentRecord(type, set.getString("uuid"), set.getString("ip"), reason == null ? "" : reason, set.getString("banned_by_uuid"),
            set.getString("banned_by_name"), set.getString("server_scope"), set.getString("server_origin"), set.getLong("time"), set.getLong("until"),
            (byte)set.getInt("template"), set.getBoolean("silent"), set.getBoolean("ipban"), set.getBoolean("active"), set.getLong("id"));
      // The removal fields are not constructor arguments, so they are set afterwards.
      record.removedByUuid = set.getString("removed_by_uuid");
      record.removedByName = set.getString("removed_by_name");
      record.removedByReason = set.getString("removed_by_reason");
      return record;
   }

   @Nullable
   public final PunishmentRecord findById(long id, @NotNull PunishmentType type, @Nullable String scope) throws SQLException {
      TargetScope target = new TargetScope(this.database.plugin, scope);
      // The scope text follows id=?, so id is bound before the scope values.
      List<PunishmentRecord> found = this.select(this.query("SELECT " + COLUMNS + " FROM " + type.getTable() + " WHERE id=?" + target).bind(id), type, target);
      return found.isEmpty() ? null : found.get(0);
   }

   @Override
   @Nullable
   public final PunishmentRecord findPunishmentById(long id, @NotNull PunishmentType type, @Nullable String server) throws SQLException {
      return this.findById(id, type, server);
   }

   // The punishment of this type in force for the UUID (or, for IP bans, the IP) in the server scope.
   @Nullable
   public final PunishmentRecord findActive(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String scope, boolean ipOnly,
         boolean includeInactive) throws SQLException {
      TargetScope target = new TargetScope(this.database.plugin, scope);
      // An IP only matches rows with ipban set. until<=0 means permanent; otherwise until must be
      // later than now, in milliseconds. Only the row with the highest id is returned.
      String sql = "SELECT " + COLUMNS + " FROM " + type.getTable() + " WHERE (" + (ipOnly ? "" : "uuid=? OR ") + "(ipban AND ip=?))"
            + (includeInactive ? "" : " AND active AND (until<=0 OR until>?)") + target + " ORDER BY id DESC LIMIT 1";
      // This list follows the placeholders: uuid unless ipOnly, then ip, then now when inactive
      // rows are excluded. For example, ipOnly with inactive rows excluded gives [ip, now].
      List<Object> parameters = new ArrayList<>();
      if (!ipOnly) {
         parameters.add(uuid);
      }
      parameters.add(ip);
      if (!includeInactive) {
         parameters.add(this.getTime());
      }
      ParameterStatement statement = this.query(sql).bind(parameters.toArray());
      List<PunishmentRecord> found = this.select(statement, type, target);
      return found.isEmpty() ? null : found.get(0);
   }

   /**
    * Mask bits mark omitted arguments: 2 sets ip to null, 4 sets type to BAN, 8 sets the scope to
    * all servers, 16 sets ipOnly to false, and 32 sets includeInactive to false.
    */
   public static PunishmentRecord findActive(JdbcSession session, String uuid, String ip, PunishmentType type, String scope, boolean ipOnly, boolean includeInactive,
         int mask, Object marker) throws SQLException {
      if ((mask & 2) != 0) {
         ip = null;
      }
      if ((mask & 4) != 0) {
         type = PunishmentType.BAN;
      }
      if ((mask & 8) != 0) {
         scope = TargetScope.getAll();
      }
      if ((mask & 16) != 0) {
         ipOnly = false;
      }
      if ((mask & 32) != 0) {
         includeInactive = false;
      }
      return session.findActive(uuid, ip, type, scope, ipOnly, includeInactive);
   }

   // Newest first: punishments of this type of the UUID, or of the UUID and the IP.
   @NotNull
   public final Iterable findEntries(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String scope, boolean activeOnly, int limit)
         throws SQLException {
      TargetScope target = new TargetScope(this.database.plugin, scope);
      // Here any IP match counts, not just IP bans. A null ip makes ip=NULL match no row, so
      // getHistory gets UUID rows only.
      String sql = "SELECT " + COLUMNS + " FROM " + type.getTable() + " WHERE (uuid=? OR ip=?)" + (activeOnly ? " AND active" : "") + target
            + " ORDER BY time DESC LIMIT ?";
      ParameterStatement statement = this.query(sql).bind(uuid, ip);
      // limit is bound last, after the scope values, to fill LIMIT ?.
      return this.select(statement, type, target, limit);
   }

   @Override
   @NotNull
   public final Iterable getHistory(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String server, int limit) throws SQLException {
      return this.findEntries(uuid, null, type, server, false, limit);
   }

   // How many punishments with this template the player already has.
   public final int countPrevious(@NotNull PunishmentTemplate punishment, @NotNull String uuid) {
      try {
         ParameterStatement statement = this.query("SELECT COUNT(*) FROM " + punishment.getType().getTable() + " WHERE uuid=? AND template=?")
               .bind(uuid, punishment.getCode() & 255);
         try {
            ResultSet set = this.database.getExecutor().executeQuery2(statement);
            return set.next() ? set.getInt(1) : 0;
         } finally {
            statement.statement().close();
         }
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Number of rows of a table (of one UUID, of active ones).
   public final int query(@NotNull Table table, @Nullable Object uuid, boolean activeOnly) throws SQLException {
      // 1=1 lets each optional filter start with AND.
      String sql = "SELECT COUNT(*) FROM " + table + " WHERE 1=1" + (uuid != null ? " AND uuid=?" : "") + (activeOnly ? " AND active" : "");
      ParameterStatement statement = uuid != null ? this.query(sql).bind(uuid.toString()) : this.query(sql);
      try {
         ResultSet set = this.database.getExecutor().executeQuery2(statement);
         return set.next() ? set.getInt(1) : 0;
      } finally {
         statement.statement().close();
      }
   }

   public static Object query(JdbcSession session, Table table, Object uuid, boolean activeOnly, int mask, Object marker) {
      if ((mask & 2) != 0) {
         uuid = null;
      }
      if ((mask & 4) != 0) {
         activeOnly = false;
      }
      try {
         return session.query(table, uuid, activeOnly);
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Saves a new punishment and gives it back with its id.
   @NotNull
   public final PunishmentRecord insert(@NotNull PunishmentRecord record) throws SQLException {
      // keys=true asks the driver for the generated id.
      ParameterStatement statement = this.prepare("INSERT INTO " + record.getType().getTable()
            + " (uuid, ip, reason, banned_by_uuid, banned_by_name, time, until, template, server_scope, server_origin, silent, ipban, active)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", true);
      try {
         statement.bind(record.getUuid(), record.getIp(), record.getReason().toString(), record.getExecutorUuid(), record.getExecutorName(), record.getDateStart(),
               record.getDateEnd(), record.getCode() & 255, record.getServerScope(), record.getServerOrigin(), record.isSilent(), record.isIpban(), record.isActive());
         this.database.getExecutor().executeUpdateWithRetry(statement);
         ResultSet keys = statement.statement().getGeneratedKeys();
         // If the driver returns no key, the id is -1.
         long id = keys.next() ? keys.getLong(1) : -1L;
         return new PunishmentRecord(record.getType(), record.getUuid(), record.getIp(), record.getReason(), record.getExecutorUuid(), record.getExecutorName(),
               record.getServerScope(), record.getServerOrigin(), record.getDateStart(), record.getDateEnd(), record.getCode(), record.isSilent(), record.isIpban(),
               record.isActive(), id);
      } finally {
         statement.statement().close();
      }
   }

   // Lifts a punishment and gives it back as removed.
   @NotNull
   public final PunishmentRecord remove(@NotNull PunishmentRecord record, @Nullable String byUuid, @Nullable String byName, @Nullable String reason)
         throws SQLException {
      // The update runs at once, never queued, so the row is changed before the removed copy is
      // returned.
      this.execute("UPDATE " + record.getType().getTable()
            + " SET active=?, removed_by_uuid=?, removed_by_name=?, removed_by_reason=?, removed_by_date=? WHERE id=?", new Object[]{false, byUuid, byName, reason,
            new Timestamp(this.getTime()), record.getId()}, null, false);
      return record.removed(byUuid, byName, reason);
   }

   // The latest name/UUID/IP row of a player, by name or UUID.
   @Nullable
   public final PlayerRecord findPlayer(@NotNull String nameOrUuid) throws SQLException {
      // The argument is tried both as a name (case-insensitive) and as a UUID. Rows whose ip is
      // '#offline#' sort after rows with a real IP and have their ip read as null.
      List<PlayerRecord> found = this.players("SELECT name, uuid, NULLIF(ip, '#offline#') AS ip, date FROM {history} h WHERE LOWER(name)=LOWER(?) OR uuid=?"
            + " ORDER BY CASE WHEN h.ip='#offline#' THEN 1 ELSE 0 END, date DESC LIMIT 1",
            nameOrUuid, nameOrUuid);
      return found.isEmpty() ? null : found.get(0);
   }

   // The accounts (latest row per UUID, newest first) seen with this IP, or (all) with any IP of this UUID.
   @NotNull
   public final List<PlayerRecord> findAccounts(@NotNull PlayerRecord player, boolean all) throws SQLException {
      // With all set, every IP the UUID has used is searched, except '#offline#'. Otherwise only
      // the player's own IP is searched.
      List<PlayerRecord> rows = all
            ? this.players("SELECT name, uuid, ip, date FROM {history} WHERE ip IN (SELECT ip FROM {history} WHERE uuid=? AND ip<>'#offline#') ORDER BY date DESC",
                  player.getUniqueId())
            : this.players("SELECT name, uuid, ip, date FROM {history} WHERE ip=? ORDER BY date DESC", player.getIpAddress());
      // Rows come newest first, so putIfAbsent keeps the newest row per UUID, and LinkedHashMap
      // keeps that order.
      Map<String, PlayerRecord> accounts = new LinkedHashMap<>();
      for (PlayerRecord row : rows) {
         accounts.putIfAbsent(row.getUniqueId(), row);
      }
      return new ArrayList<>(accounts.values());
   }

   private List<PlayerRecord> players(String sql, Object... parameters) throws SQLException {
      ParameterStatement statement = this.query(sql).bind(parameters);
      try {
         List<PlayerRecord> records = new ArrayList<>();
         ResultSet set = this.database.getExecutor().executeQuery2(statement);
         while (set.next()) {
            records.add(new PlayerRecord(set.getString("name"), set.getString("uuid"), set.getString("ip"), set.getTimestamp("date")));
         }
         return records;
      } finally {
         statement.statement().close();
      }
   }

   // Stores a player's name, UUID and IP as their newest history row.
   public final void setPlayer(@NotNull PlayerRecord record) throws SQLException {
      this.execute(INSERT_PLAYER,
            new Object[]{new Timestamp(record.getDate() != null ? record.getDate().getTime() : this.getTime()), record.getName(), record.getUniqueId(),
                  record.getIpAddress()}, null, false);
   }

   public final void setPlayer(@NotNull String uuid, @Nullable String name, @Nullable String ip) {
      try {
         this.setPlayer(new PlayerRecord(name, uuid, ip, null));
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void close() {
      // Closing twice does nothing. closed is set first, so the session stays closed even when
      // closing the connection fails; that failure is reported, not thrown.
      if (!this.closed) {
         this.closed = true;
         if (this.connection != null) {
            try {
               this.connection.close();
            } catch (SQLException e) {
               this.database.report(e);
            }
         }
      }
   }
}
