package welsara;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The database module: connects as config.yml says, keeps the schema up to date, opens sessions and runs database jobs.
final class DatabaseModule extends PluginModule implements DatabaseManager, QueryRunner {
   protected static final StorageType storageTypes = StorageType.MYSQL;
   protected static final StorageType INSTANCE = StorageType.MYSQL;
   /**
    * Holds each thread's running job session; runJob sets it and restores it.
    */
   private final ThreadLocal session = new ThreadLocal();
   /**
    * Counts the jobs inside runJob right now; isBusy reads it.
    */
   private final AtomicInteger running = new AtomicInteger();
   private StorageType dialect = StorageType.H2;
   private StatementExecutor executor;
   private String url;
   private String user;
   private String password;
   /**
    * Volatile because jobs and commands read it on other threads. It is set true only once every
    * table exists.
    */
   private volatile boolean enabled;
   // keeps the H2 file database open while the plug-in runs
   private Connection keepAlive;

   public DatabaseModule(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   @Override
   public void onEnable() {
      Config config = getDependency(this).getConfig();
      this.dialect = StorageType.of(config.getStorageType());
      // Must be set before any table name goes into a query below.
      Table.prefix = config.getTableSchema();
      if (this.dialect == StorageType.H2) {
         this.executor = new LockedDatabaseAccess(this.plugin);
         File folder = this.plugin.getDataFolder();
         // H2 keeps its file in the data folder, which may not exist yet.
         folder.mkdirs();
         this.url = this.dialect.getUrlPrefix() + this.executor.escape(folder.getPath()) + File.separator + config.getDatabase();
         // H2's default credentials.
         this.user = "sa";
         this.password = "";
      } else {
         this.executor = new StatementExecutor(this.plugin);
         String base = this.dialect.getUrlPrefix() + config.getHost() + ':' + config.getPort() + '/' + config.getDatabase();
         String options = config.getOptions();
         if (options != null && !options.isEmpty()) {
            // Options get exactly one leading '?': "useSSL=false" and "?useSSL=false" both give
            // base + "?useSSL=false".
            base = base + (options.startsWith("?") ? options : '?' + options);
         }
         // A non-empty jdbc url in the config replaces the built one, including host, port and
         // options.
         this.url = config.getJdbcUrl().isEmpty() ? ServerQueryBuilder.buildQuery(base, "connectTimeout") : config.getJdbcUrl();
         this.user = config.getUser();
         this.password = config.getPassword();
      }
      try {
         // Without the driver, the module stays disabled and onEnable stops here.
         Class.forName(this.dialect.getDriver());
      } catch (ClassNotFoundException e) {
         this.plugin.getLogger().severe("No JDBC driver for " + this.dialect.getName() + " (" + this.dialect.getDriver() + "): add it to the server's class path.");
         return;
      }
      try {
         Connection connection = getConnection(this);
         try {
            Statement statement = connection.createStatement();
            try {
               boolean fresh;
               try {
                  // If the default table can't be read, the database counts as fresh for
                  // DatabaseSetupTask.
                  statement.executeQuery("SELECT id FROM " + Table.DEFAULT).close();
                  fresh = false;
               } catch (SQLException missing) {
                  fresh = true;
               }
               for (Table table : Table.all()) {
                  this.createTable(statement, table);
               }
               this.enabled = true;
               if (this.dialect == StorageType.H2) {
                  // Opened only after the tables exist; onDisable closes it.
                  this.keepAlive = getConnection(this);
               }
               // Runs synchronously while this statement and connection are still open.
               new DatabaseSetupTask(fresh, statement, connection, this, (Settings)this.plugin.getModule(Settings.class), config, this.plugin.isDebug(), false,
                     this.plugin.isDebug(), 0L).run();
            } finally {
               statement.close();
            }
         } finally {
            connection.close();
         }
      } catch (SQLException e) {
         // Any SQL failure during setup leaves the module disabled.
         this.enabled = false;
         this.report(e);
      }
   }

   @Override
   public void onDisable() {
      // Cleared first, so isEnabled is already false while the connection closes.
      this.enabled = false;
      if (this.keepAlive != null) {
         try {
            this.keepAlive.close();
         } catch (SQLException e) {
            this.report(e);
         }
         this.keepAlive = null;
      }
   }

   @NotNull
   public static Connection getConnection(@NotNull DatabaseModule database) throws SQLException {
      // Opens a new connection on every call; the caller must close it.
      return DriverManager.getConnection(database.url, database.user, database.password);
   }

   @NotNull
   public static Dependency getDependency(@NotNull DatabaseModule database) {
      return (Dependency)database.plugin.getModule(Dependency.class);
   }

   @NotNull
   final StatementExecutor getExecutor() {
      return this.executor;
   }

   // Creates a table (and its index) if it is missing.
   public final void createTable(@NotNull Table table) throws SQLException {
      Connection connection = getConnection(this);
      try {
         Statement statement = connection.createStatement();
         try {
            this.createTable(statement, table);
         } finally {
            statement.close();
         }
      } finally {
         connection.close();
      }
   }

   private void createTable(Statement statement, Table table) throws SQLException {
      // Batch tables come from TableQuery. FALLBACK also gets an index whose statement fails once
      // the index exists. Any other table stores version and build.
      if (table.supportsBatch()) {
         statement.execute(new TableQuery(this).buildQuery(table).toString());
      } else if (table == Table.FALLBACK) {
         Sql[] queries = new IndexQuery(this).buildQueries(table);
         statement.execute(queries[0].toString());
         try {
            statement.execute(queries[1].toString());
         } catch (SQLException exists) {
            // the index is there already
         }
      } else {
         statement.execute("CREATE TABLE IF NOT EXISTS " + table + " (version VARCHAR(32), build VARCHAR(32))");
      }
   }

   // Runs a table's migration statements; one that was applied before fails and is skipped.
   public static void runStatements(@NotNull DatabaseModule database, @NotNull String[] statements, @NotNull Statement statement, @NotNull Table table,
         @NotNull String databaseName) throws SQLException {
      for (String sql : statements) {
         try {
            // Every {table} and {database} placeholder is replaced before the statement runs.
            statement.execute(sql.replace("{table}", table.toString()).replace("{database}", databaseName));
         } catch (SQLException e) {
            Dependency dependency = getDependency(database);
            // Skipped statements are logged only in debug mode.
            if (dependency.isDebug()) {
               dependency.log((Object)("Skipped " + sql + ": " + e.getMessage()));
            }
         }
      }
   }

   // Schema version kept in the config table (0 when none is stored).
   public final int getVersion() {
      try {
         Connection connection = getConnection(this);
         try {
            Statement statement = connection.createStatement();
            try {
               ResultSet set = statement.executeQuery("SELECT version FROM " + Table.CONFIG);
               // Only the first row counts, with surrounding spaces trimmed: " 3 " gives 3. A
               // missing table or a non-numeric value gives 0.
               return set.next() ? Integer.parseInt(set.getString(1).trim()) : 0;
            } finally {
               statement.close();
            }
         } finally {
            connection.close();
         }
      } catch (SQLException | NumberFormatException e) {
         return 0;
      }
   }

   @Override
   @NotNull
   public final JdbcSession openSession(boolean readOnly) {
      return new JdbcSession(this, readOnly);
   }

   // The session of the running job, or a new one that opens no connection until it is used.
   @NotNull
   public final JdbcSession currentSession() {
      Object current = this.session.get();
      // Outside a job, each call returns a new read-only session.
      return current != null ? (JdbcSession)current : this.openSession(true);
   }

   @Override
   @NotNull
   public final ThreadLocal getThreadLocal() {
      return this.session;
   }

   public final void report(@NotNull Throwable error) {
      getDependency(this).error("Database error", error);
   }

   // Reports a database error of a command or job; the caller then stops quietly.
   @Override
   public final boolean handleError(@NotNull Throwable error) {
      this.report(error);
      // Always true.
      return true;
   }

   public final boolean isIgnorable(@NotNull SQLException error) {
      return this.handleError(error);
   }

   // This server's name (config.yml), the scope it enforces.
   @NotNull
   public final String getName() {
      return getDependency(this).getConfig().getServerName();
   }

   public final String getDefaultScope() {
      return this.getName();
   }

   public final String getScope() {
      return this.getName();
   }

   public final String getDefaultServer() {
      return this.getName();
   }

   public final String getServerScope() {
      return this.getName();
   }

   @Override
   public final String getDefaultTarget() {
      return this.getName();
   }

   @Override
   @NotNull
   public final StorageType getDialect() {
      return this.dialect;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isBusy(int jobs) {
      // True when more than jobs jobs are running; the default 0 means any running job.
      return this.running.get() > jobs;
   }

   public static boolean isBusy$default(DatabaseModule database, int jobs, int mask, Object marker) {
      // Mask bit 1 means jobs takes its default, 0.
      if ((mask & 1) != 0) {
         jobs = 0;
      }
      return database.isBusy(jobs);
   }

   // Runs a database job with its own session: on a command's thread (its answer reaches the command's sender), else off the main thread.
   public final void execute(@NotNull ValueFormatter job) {
      // A bound sender means a command thread, so the job runs inline and its
      // CommandReplyException reaches CommandTask.
      if (MessageSender.getThreadLocal().get() != null) {
         this.runJob(job);
      } else {
         this.plugin.runAsync(() -> this.runJob(job));
      }
   }

   @Override
   public final void schedule(@NotNull ValueFormatter job) {
      this.execute(job);
   }

   public final void submit(@NotNull ValueFormatter job) {
      this.execute(job);
   }

   public final void register(@NotNull ValueFormatter job) {
      this.execute(job);
   }

   private void runJob(ValueFormatter job) {
      this.running.incrementAndGet();
      JdbcSession session = this.openSession(false);
      Object outer = this.session.get();
      // The outer session is saved so that nested jobs restore it.
      this.session.set(session);
      try {
         job.invoke(session);
      } catch (CommandReplyException answer) {
         // Rethrown so the answer reaches the command rather than being reported as an error.
         throw answer;
      } catch (Throwable error) {
         this.handleError(error);
      } finally {
         // The session is closed and the outer one restored even on failure. remove() leaves no
         // session on pooled threads.
         session.close();
         if (outer != null) {
            this.session.set(outer);
         } else {
            this.session.remove();
         }
         this.running.decrementAndGet();
      }
   }

   // Runs a bound statement.
   public final void process(@NotNull QueryResult result) {
      this.executor.executeUpdateWithRetry((PreparedQuery)result);
   }

   @Override
   public final ResultSet query(@NotNull QueryRequest request) throws SQLException {
      return this.executor.executeQuery2((PreparedQuery)request);
   }

   @Override
   public final ResultSet fetch(@NotNull QueryRequest request) throws SQLException {
      return this.executor.executeResult((PreparedQuery)request);
   }

   @Override
   public final Object execute(@NotNull QueryRequest request) {
      this.executor.executeUpdateWithRetry((PreparedQuery)request);
      // Returns an UnsupportedResultSet, not rows.
      return new UnsupportedResultSet();
   }

   @Override
   public final int countRows(@NotNull QueryRequest request) {
      // Returns the row count from executeUpdateWithRetry.
      return this.executor.executeUpdateWithRetry((PreparedQuery)request);
   }

   // Reads a timestamp column of another plug-in's table (null as the epoch).
   @NotNull
   public final java.util.Date readTimestamp(@NotNull ResultSet set, @NotNull String column) throws SQLException {
      java.sql.Timestamp timestamp = set.getTimestamp(column);
      return timestamp != null ? new java.util.Date(timestamp.getTime()) : new java.util.Date(0L);
   }
}
