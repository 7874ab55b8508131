package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;

// Runs prepared requests through the module's StatementExecutor (ResultSetUtil looks it up by this type).
interface QueryRunner {
   ResultSet query(QueryRequest request) throws SQLException;

   ResultSet fetch(QueryRequest request) throws SQLException;

   Object execute(QueryRequest request) throws SQLException;

   /**
    * This is the only method here that declares no SQLException.
    */
   int countRows(QueryRequest request);
}
