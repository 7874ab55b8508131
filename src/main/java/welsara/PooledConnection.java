package welsara;

import java.sql.SQLException;

// What the schema setup runs on a database session (JdbcSession).
interface PooledConnection extends Database {
   /**
    * Both methods may fail with SQLException, which the caller must handle.
    */
   QueryRequest query(CharSequence sql) throws SQLException;

   void execute(String sql, String first, String second, boolean queued) throws SQLException;
}
