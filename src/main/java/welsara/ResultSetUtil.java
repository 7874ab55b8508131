/*
 * Runs QueryRequests through the QueryRunner taken from the plugin holder's container. query
 * always uses query. dispatchQuery picks fetch, query or execute by testing the SQL for keywords
 * in the string table. count returns a row count and closes the request afterwards.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ResultSetUtil {
    private static String[] strings;

    public static final ResultSet query(@NotNull QueryRequest request) throws SQLException {
        // The runner is looked up again on each call rather than cached.
        QueryRunner container = PluginHolder.HOLDER.getContainer().get(QueryRunner.class);
        return container.query(request);
    }

    public static final ResultSet dispatchQuery(@NotNull QueryRequest request) throws SQLException {
        QueryRunner container = PluginHolder.HOLDER.getContainer().get(QueryRunner.class);
        // A request without SQL always goes to fetch.
        if (request.getSql() == null) {
            return container.fetch(request);
        } else if (StringUtils.contains(request.getSql(), strings[0], false, 2, null)) {
            return container.query(request);
        } else {
            String sql = request.getSql();
            // If none of the five remaining entries occurs, the request is fetched. If any one
            // matches, it is executed and the result is cast to ResultSet.
            if (!StringUtils.contains(sql, strings[1], false, 2, null) && !StringUtils.contains(sql, strings[2], false, 2, null) && !StringUtils.contains(sql, strings[3], false, 2, null) && !StringUtils.contains(sql, strings[4], false, 2, null) && !StringUtils.contains(sql, strings[5], false, 2, null)) {
                return container.fetch(request);
            } else {
                return (ResultSet) container.execute(request);
            }
        }
    }

    public static final int count(@NotNull QueryRequest request) throws IOException {
        QueryRunner container = PluginHolder.HOLDER.getContainer().get(QueryRunner.class);
        // The request must also be Closeable; otherwise a ClassCastException is thrown before any
        // counting starts.
        Closeable closeable = (Closeable) request;
        Throwable failure = null;
        // Unlike the other two methods, this one closes the request whether counting succeeds or
        // fails.
        try {
            return container.countRows(request);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // The caught failure, or null on success, is handed to the close helper together with
            // the request.
            CloseUtils.closeSuppressed(closeable, failure);
        }
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -65129608),
                StringDecoder.decode("", 1178713642),
                StringDecoder.decode("", 102888003),
                StringDecoder.decode("", -393386922),
                StringDecoder.decode("", -1179758920),
                StringDecoder.decode("", 1273027555)
        };
    }

    static {
        initStrings();
    }
}
