/*
 * Gives access to a statement and its Database; the get-prefixed defaults just call state() and
 * statement(), so implementers supply only those two.
 */
package welsara;

import java.sql.PreparedStatement;

// The unit StatementExecutor runs (ParameterStatement).
interface PreparedQuery {
   Database state();

   PreparedStatement statement();

   default Database getState() {
      return this.state();
   }

   default PreparedStatement getStatement() {
      return this.statement();
   }
}
