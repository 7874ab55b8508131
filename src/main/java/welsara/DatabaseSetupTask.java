/*
 * Prepares and migrates the database schema in one background pass. run() has two phases. The
 * first phase borrows a connection from the database module and creates one statement. With it, it
 * checks a server variable for each table dialect, then, unless the setup is fresh and only for
 * schema version 674 or lower, looks up a database name and runs a fixed set of statements for
 * each dialect. The second phase runs on a pooled session and makes two execute calls. Each
 * session is placed in the module's thread-local while in use and removed afterwards. Failures go
 * to the module's report method rather than escaping.
 */
package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

final class DatabaseSetupTask implements Runnable {
    /**
     * When true, the whole migration branch of the first phase is skipped.
     */
    protected final boolean fresh;
    protected final Statement statement;
    protected final Connection connection;
    /**
     * Source of connections, pooled sessions, the version number, error reporting and logging used
     * throughout run().
     */
    protected final DatabaseModule database;
    protected final Settings settings;
    protected final Config listener;
    protected final boolean verbose;
    protected final boolean async;
    protected final boolean debug;
    protected final long timeoutMillis;
    /**
     * Filled once by the static initializer; run() reads entries only by position, so the order of
     * the array is part of its contract.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        // Thirty-three entries, indices 0 to 32; inserting or removing one shifts every index that
        // run() uses.
        strings = new String[]{StringDecoder.decode("", -114276917), StringDecoder.decode("", -1502800940),
                StringDecoder.decode("", 1125274560), StringDecoder.decode("", -631394283),
                StringDecoder.decode("", -1477800200),
                StringDecoder.decode("", -1013718116),
                StringDecoder.decode("", -1245304803),
                StringDecoder.decode("", 1121519705),
                StringDecoder.decode("", -1791866653),
                StringDecoder.decode("", -265264785),
                StringDecoder.decode("", -970756638),
                StringDecoder.decode("", -1496845312), StringDecoder.decode("", 86368154),
                StringDecoder.decode("", 586652307), StringDecoder.decode("", 638608016), StringDecoder.decode("", 271637424),
                StringDecoder.decode("", -1586521648), StringDecoder.decode("", -1387320346), StringDecoder.decode("", 769850751),
                StringDecoder.decode("", -1400241783), StringDecoder.decode("", -1407663043),
                StringDecoder.decode("", -2055352222), StringDecoder.decode("", -840069974),
                StringDecoder.decode("", 2017433966), StringDecoder.decode("", 1406029412),
                StringDecoder.decode("", 1268636318), StringDecoder.decode("", 1868909712),
                StringDecoder.decode("", -916245347),
                StringDecoder.decode("", -1290884946), StringDecoder.decode("", 546990191),
                StringDecoder.decode("", 737448391),
                StringDecoder.decode("", 389406799), StringDecoder.decode("", -2137372950)};
    }

    /**
     * Stores each argument as given, with no checks or copies.
     */
    DatabaseSetupTask(boolean fresh, Statement statement, Connection connection, DatabaseModule database, Settings settings, Config listener, boolean verbose, boolean async, boolean debug, long timeoutMillis) {
        this.fresh = fresh;
        this.statement = statement;
        this.connection = connection;
        this.database = database;
        this.settings = settings;
        this.listener = listener;
        this.verbose = verbose;
        this.async = async;
        this.debug = debug;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // Only the database module and the fresh flag are read by run(); they are copied to locals
        // once.
        final DatabaseModule database = this.database;
        final boolean fresh = this.fresh;
        try {
            // A null connection skips the whole first phase, but the second phase below still
            // runs.
            Connection connection = DatabaseModule.getConnection(database);
            if (connection != null) {
                Throwable connectionError = null;
                try {
                    // Returning here leaves run() entirely, so the second phase is skipped too;
                    // the finally block still closes the connection.
                    if (connection.isClosed()) {
                        return;
                    }
                    Statement statement = connection.createStatement();
                    Throwable statementError = null;
                    try {
                        if (DatabaseModule.storageTypes.supports(DatabaseModule.getDependency(database).getConfig().getStorageType())) {
                            Preconditions.checkNotNull(statement, strings[0]);
                            for (Table dialect : Table.getEntries()) {
                                // The server type does not change between iterations, so either
                                // every dialect is checked or none is.
                                if (Preconditions.equalsSafe(DatabaseModule.getDependency(database).getConfig().getServerType(), strings[1])) {
                                    // The query is the prefix entry followed by the dialect's
                                    // string form and a closing quote, for example prefix + "X'"
                                    // for a dialect printing as X.
                                    ResultSet resultSet = statement.executeQuery(strings[2] + dialect + '\'');
                                    if (resultSet.next()) {
                                        String readVariable = resultSet.getString(strings[3]);
                                        Dependency dependency = DatabaseModule.getDependency(database);
                                        // Logs the dialect and the value read only when setMode
                                        // with 100 returns true.
                                        if (dependency.setMode((byte) 100)) {
                                            dependency.log((Object) (strings[4] + dialect + strings[5] + readVariable));
                                        }
                                        // Only one specific value triggers the info log and the
                                        // corrective statement.
                                        if (Preconditions.equalsSafe(readVariable, strings[6])) {
                                            database.plugin.getLogger().info(strings[7] + dialect + strings[8]);
                                            try {
                                                // A failure here is swallowed so the remaining
                                                // dialects are still checked.
                                                statement.execute(strings[9] + dialect + strings[10]);
                                            } catch (SQLException ex) {}
                                        }
                                    }
                                }
                            }
                        }
                        if (!fresh) {
                            Preconditions.checkNotNull(statement, strings[11]);
                            // Migration applies only when the stored version is 674 or lower.
                            if (database.getVersion() <= 674) {
                                // Default name, kept if the storage type is unsupported or the
                                // lookup below fails.
                                String dbName = strings[12];
                                if (DatabaseModule.storageTypes.supports(DatabaseModule.getDependency(database).getConfig().getStorageType())) {
                                    try {
                                        try {
                                            // The session sits in the thread-local until the
                                            // finally block below removes it, so it never outlives
                                            // this lookup on this thread.
                                            PooledConnection pooled = database.openSession(false);
                                            database.getThreadLocal().set(pooled);
                                            Closeable closeable = (Closeable) pooled;
                                            Throwable queryError = null;
                                            try {
                                                ResultSet set = ResultSetUtil.dispatchQuery(pooled.query((CharSequence) strings[13]));
                                                String found;
                                                // The first column of the first row wins. A missing
                                                // row, a null value or a failed read all end in the
                                                // fallback entry; for example, an empty result gives
                                                // strings[14].
                                                if (set.next()) {
                                                    String string;
                                                    try {
                                                        string = set.getString(1);
                                                    } catch (SQLException cause) {
                                                        string = null;
                                                    }
                                                    found = string;
                                                } else {
                                                    found = null;
                                                }
                                                if (found == null) {
                                                    found = strings[14];
                                                }
                                                dbName = found;
                                            } catch (Throwable cause) {
                                                // The error is kept so that a failure while closing
                                                // is attached to it rather than hiding it.
                                                queryError = cause;
                                                throw cause;
                                            } finally {
                                                CloseUtils.closeFinally(closeable, queryError);
                                            }
                                        } catch (SQLException cause) {
                                            // Ignorable errors leave dbName at its default. Other
                                            // errors reach the outer catch, which prints them, and
                                            // migration then continues with the default name.
                                            if (!database.isIgnorable(cause)) {
                                                throw cause;
                                            }
                                        } finally {
                                            database.getThreadLocal().remove();
                                        }
                                    } catch (SQLException cause3) {
                                        cause3.printStackTrace();
                                    }
                                }
                                // Nine statements for dialects that support batching; the fallback
                                // dialect gets the three in the next array.
                                final String[] sqlStatementsCommonAll = {strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21],
                                        strings[22], strings[23]};
                                final String[] sqlStatementsCommonFallback = {strings[24], strings[25], strings[26]};
                                try {
                                    for (final Table dialect2 : Table.getEntries()) {
                                        // Because this is an else-if, a fallback dialect that
                                        // supports batching gets the full set. Dialects that match
                                        // neither case get nothing.
                                        if (dialect2.supportsBatch()) {
                                            DatabaseModule.runStatements(database, sqlStatementsCommonAll, statement, dialect2, dbName);
                                        } else if (dialect2 == Table.FALLBACK) {
                                            DatabaseModule.runStatements(database, sqlStatementsCommonFallback, statement, dialect2, dbName);
                                        }
                                    }
                                } catch (SQLException ex2) {
                                    // A failure in any dialect stops the loop, so the dialects
                                    // after it are not processed.
                                    Dependency.handleError$default(DatabaseModule.getDependency(database), ex2, 0, 2, null);
                                }
                            }
                        }
                    } catch (Throwable cause) {
                        // Recorded so that a failure while closing the statement is added as
                        // suppressed and the original cause is the one thrown.
                        statementError = cause;
                        throw cause;
                    } finally {
                        CloseUtils.closeSuppressed(statement, statementError);
                    }
                } catch (Throwable cause) {
                    connectionError = cause;
                    throw cause;
                } finally {
                    CloseUtils.closeSuppressed(connection, connectionError);
                }
            }
        } catch (Exception error) {
            // Any Exception from the first phase is reported, and execution still continues into
            // the second phase.
            database.report(error);
        }

        // The second phase runs whether the first one failed or the connection was null; it is
        // skipped only by the early return above.
        try {
            try {
                // never runs; lets the SQLException handler below compile
                if (false) {
                    throw (SQLException) null;
                }
                // The session is tracked in the thread-local while the two executes run, and the
                // finally block clears it.
                PooledConnection pooled = database.openSession(false);
                database.getThreadLocal().set(pooled);
                Closeable closeable = (Closeable) pooled;
                Throwable executeError = null;
                try {
                    // Each call passes three table entries and false. If the first call throws,
                    // the second is not attempted.
                    pooled.execute(strings[27], strings[28], strings[29], false);
                    pooled.execute(strings[30], strings[31], strings[32], false);
                } catch (Throwable cause) {
                    executeError = cause;
                    throw cause;
                } finally {
                    CloseUtils.closeFinally(closeable, executeError);
                }
            } catch (SQLException cause2) {
                // Only SQL errors the module does not treat as ignorable are passed on to the
                // outer catch.
                if (!database.isIgnorable(cause2)) {
                    throw cause2;
                }
            } finally {
                database.getThreadLocal().remove();
            }
        } catch (Throwable throwable) {
            // Every remaining throwable from the second phase, SQL or not, is reported instead of
            // escaping run().
            database.report(throwable);
        }
    }
}
