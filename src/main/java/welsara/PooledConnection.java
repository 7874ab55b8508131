package welsara;

import java.sql.SQLException;

// A database session (JdbcSession) as the schema setup names it.
interface PooledConnection extends Database {
   QueryRequest query(CharSequence sql) throws SQLException;

   void execute(String sql, String first, String second, boolean queued) throws SQLException;
}
