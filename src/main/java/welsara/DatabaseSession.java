package welsara;

import java.sql.SQLException;

// What the history and lookup commands read from a database session (JdbcSession).
interface DatabaseSession extends Database {
   Iterable getHistory(String uuid, PunishmentType type, String server, int limit) throws SQLException;

   PunishmentRecord findPunishmentById(long id, PunishmentType type, String server) throws SQLException;

   /**
    * Kotlin $default bridge for findPunishment. It casts the session to JdbcSession, so any other
    * DatabaseSession fails with ClassCastException.
    */
   static PunishmentRecord findPunishment$default(DatabaseSession session, String uuid, String ip, PunishmentType type, String server, boolean ipOnly, boolean includeInactive, int mask, Object marker) throws SQLException {
      return JdbcSession.findActive((JdbcSession)session, uuid, ip, type, server, ipOnly, includeInactive, mask, marker);
   }
}
