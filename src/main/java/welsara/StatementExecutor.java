/*
 * Runs JDBC work for queries wrapped in PreparedQuery, skipping queries whose state is marked
 * skipped and statements already closed. Query methods substitute an UnsupportedResultSet wherever
 * no real result set exists, so callers never receive null, while updates return -1 when nothing
 * ran. Failed updates may be retried: shouldRetry inspects the exception message, logs through the
 * Dependency obtained from the plugin and sleeps with a quadratic backoff, and sneakyThrow lets
 * the final failure escape as its original checked type.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.jetbrains.annotations.NotNull;

class StatementExecutor {
    private final BukkitPlugin database;
    /**
     * Up to five retries, so at most six executeUpdate attempts in all.
     */
    protected static final int MAX_RETRIES = 5;

    protected static final StatementExecutorCompanion nullSentinel;
    
    
    public ResultSet executeResult(@NotNull PreparedQuery query) throws SQLException {       
        if(query.state().isSkipped()){
            return new UnsupportedResultSet();
        }
        
        ResultSet result = null;
        
        if(!query.statement().isClosed()){
            // execute returns false for an update count, leaving result null so the placeholder is
            // returned.
            if (query.statement().execute()) {
                result = query.statement().getResultSet();
            }
        }
        
        ResultSet o;
        if (result != null) {
            o = result;
        } else {
            o = new UnsupportedResultSet();
        }
        
        return o;
    }

    // Waits with a growing delay before the caller retries.
    private final boolean shouldRetry(int currentRetry, Throwable e) throws InterruptedException {
        Dependency dependency = this.database.get(Dependency.class);
        String message = e.getMessage();
        if (message == null) {
            message = strings[0];
        }

        // Only exceptions whose message contains strings[1] are retried; a null message is
        // searched as strings[0].
        boolean retry = StringUtils.contains((CharSequence)message, (CharSequence)strings[1], false, 2, (Object)null);
        if (retry) {
            // Delay grows with the square of the attempt: 101, 404, 909, 1616 and 2525 ms for
            // retries one to five.
            int delay = 101 * currentRetry * currentRetry;
            dependency.log((Object) (strings[2] + delay + strings[3] + currentRetry + strings[4]));
            Thread.sleep((long)delay);
        }

        return retry;
    }

    public int executeUpdateWithRetry(@NotNull PreparedQuery query){
        try {
            int retries = 0;
            if (query.state().isSkipped()) {
                return -1;
            } else {
                while(true){
                    if (query.statement().isClosed()) {
                        return -1;
                    } else {
                        try {
                            return query.statement().executeUpdate();
                        } catch (Exception e){
                            ++retries;
                            // retries is incremented before the check, so the sixth failure
                            // rethrows without sleeping.
                            if (retries > MAX_RETRIES || !this.shouldRetry(retries, e)) {
                                throw e;
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows a checked SQLException or InterruptedException unchanged although this
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }
    
    public int[] executeBatchIfOpen(@NotNull Statement statement) throws SQLException {
        // A closed statement gives an empty array instead of an exception.
        return !statement.isClosed() ? statement.executeBatch() : new int[0];
    }

    public ResultSet executeQuery2(@NotNull PreparedQuery query) throws SQLException {
        if(query.state().isSkipped()){
            return new UnsupportedResultSet();
        }
        
        ResultSet result = null;
        
        if(!query.statement().isClosed()){
            result = query.statement().executeQuery();
            if (result == null) {
                result = new UnsupportedResultSet();
            }
        }
        
        ResultSet o;
       if (result != null) {
          o = result;
       } else {
          o = new UnsupportedResultSet();
       }
       
       return o;
    }

    public String escape(@NotNull String string) {
       return string;
    }

    public StatementExecutor(@NotNull BukkitPlugin database) {
       this.database = database;
    }
    private static String[] strings;

    static {
        initStrings();
        nullSentinel = new StatementExecutorCompanion(null);
    }

    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", -1283810631), StringDecoder.decode("", 344131699), StringDecoder.decode("", -1464188652), StringDecoder.decode("", 1410184595), StringDecoder.decode("", 1588688114) };
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
