/*
 * Guards one statement executor with a read-write lock. Plain queries take the shared read lock
 * and can run together, while general executes, updates and batches take the exclusive write lock.
 * Each prepared-query method first checks whether the query's state is skipped. If it is, the
 * method returns a placeholder, either an UnsupportedResultSet or -1, without locking or touching
 * the statement. escape treats its argument as a file path, ensures the file through FileUtils and
 * returns the absolute path.
 */
package welsara;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jetbrains.annotations.NotNull;

final class LockedDatabaseAccess extends StatementExecutor {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override public ResultSet executeResult(@NotNull PreparedQuery h) throws SQLException {
        Lock writeLock = this.lock.writeLock();
        // The skipped check comes before locking, so a skipped query never waits on writers.
        if (h.getState().isSkipped()) return new UnsupportedResultSet();
        writeLock.lock();
        try {
            // When execute() returns false there is no result set, only an update count or
            // nothing, so a placeholder is returned; the write lock is held because the statement
            // may change data.
            return !h.getStatement()
                     .execute() ? new UnsupportedResultSet()
                                : h.getStatement()
                                   .getResultSet();
        } finally {
            writeLock.unlock();
        }
    }

    @Override public String escape(@NotNull String string) {
        return FileUtils.ensureFile(new File(string))
                         .getAbsolutePath();
    }

    @Override public int[] executeBatchIfOpen(@NotNull Statement statement) throws SQLException {
        Lock writeLock = this.lock.writeLock();
        writeLock.lock();
        try {
            // The whole batch runs under the write lock, so no query or other write interleaves
            // with it.
            return statement.executeBatch();
        } finally {
            writeLock.unlock();
        }
    }

    @Override public int executeUpdateWithRetry(@NotNull PreparedQuery h) {
        try {
            Lock writeLock = this.lock.writeLock();
            // -1 tells the caller the update was skipped and never ran.
            if (h.getState().isSkipped()) return -1;
            writeLock.lock();
            try {
                return h.getStatement()
                        .executeUpdate();
            } finally {
                writeLock.unlock();
            }
        } catch (Throwable e) {
            // Any failure, including a checked SQLException, is rethrown as is through
            // sneakyThrow, although this method declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override public ResultSet executeQuery2(@NotNull PreparedQuery h) throws SQLException {
        Lock readLock = this.lock.readLock();
        if (h.getState().isSkipped()) return new UnsupportedResultSet();
        // The read lock lets queries run concurrently but blocks while a writer holds the write
        // lock.
        readLock.lock();
        try {
            return h.getStatement()
                    .executeQuery();
        } finally {
            readLock.unlock();
        }
    }

    public LockedDatabaseAccess(@NotNull BukkitPlugin settings) {
        super(settings);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
