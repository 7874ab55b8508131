package welsara;

import java.sql.SQLException;

// The database module as its commands call it; DatabaseModule is the module.
interface DatabaseManager {
   Database connect(boolean readOnly) throws SQLException;

   ThreadLocal getActiveConnection();

   boolean handleError(Throwable error);

   StorageType getDialect();

   String getDefaultTarget();

   boolean isEnabled();

   void schedule(ValueFormatter job);
}
