/*
 * Wraps a prepared statement so that closing it also closes one extra resource, and passes any
 * failure on unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CloseableStatement extends StatementWrapper {

    /**
     * A resource that will be closed along with the statement.
     */
    private final Closeable resource;

    /**
     * resource may be null, in which case close shuts only the statement.
     */
    public CloseableStatement(PreparedStatement statement, Closeable resource) {
        super(statement);
        this.resource = resource;
    }

    @Override
    public void close() throws SQLException {
        try {
            try {
                super.close();
            } finally {
                Closeable resource = this.resource;
                if (resource != null) {
                    resource.close();
                }
            }
        } catch (Throwable thrown) {
            // an IOException from the resource is rethrown unchecked
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
