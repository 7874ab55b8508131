package welsara;

import java.sql.SQLException;

// What the commands use of the database module (DatabaseModule).
interface DatabaseManager {
   Database connect(boolean readOnly) throws SQLException;

   ThreadLocal getActiveConnection();

   boolean handleError(Throwable error);

   StorageType getDialect();

   String getDefaultTarget();

   boolean isEnabled();

   void schedule(ValueFormatter job);
}
