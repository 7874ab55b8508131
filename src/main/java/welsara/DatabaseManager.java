package welsara;

import java.sql.SQLException;

// What the commands use of the database module (DatabaseModule).
interface DatabaseManager {
   Database openSession(boolean readOnly) throws SQLException;

   ThreadLocal getThreadLocal();

   /**
    * Reports the error; DatabaseModule's version always returns true.
    */
   boolean handleError(Throwable error);

   StorageType getDialect();

   String getDefaultTarget();

   boolean isEnabled();

   void schedule(ValueFormatter job);
}
