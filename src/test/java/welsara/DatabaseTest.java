package welsara;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubhost.Launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test starts its host on a fresh JUnit temp folder, so the H2 file begins empty.
 */
class DatabaseTest {
   @TempDir
   File dir;

   /**
    * Looked up on the running plug-in, so this is only usable between a start and a stop.
    */
   private static DatabaseModule database() {
      return (DatabaseModule)PluginHolder.getPlugin().getModule(DatabaseModule.class);
   }

   /**
    * Begins one second ago, so the ban is already in effect; an end of -1 never expires, and a
    * past end makes it expired.
    */
   private static PunishmentRecord ban(String uuid, String ip, String scope, long end, boolean ipban) {
      return new PunishmentRecord(PunishmentType.BAN, uuid, ip, "test", null, "Console", scope, null, System.currentTimeMillis() - 1000L, end, (byte)-1, false, ipban,
            true, 0L, 16384, null);
   }

   @Test
   void tablesAreCreatedInTheH2FileAndKeptOverARestart() throws Exception {
      Launcher host = Launcher.start("bukkit", this.dir);
      try (JdbcSession session = database().openSession(false)) {
         // H2 adds .mv.db to the database name, the same "welsara" name the URL in
         // aStopWritesEveryQueuedPlayerRow opens.
         assertTrue(new File(PluginHolder.getPlugin().getDataFolder(), "welsara.mv.db").isFile());
         assertTrue(session.insert(ban("u-1", null, "*", -1L, false)).getId() > 0);
      } finally {
         host.stop();
      }
      // The second start reuses the same folder, so the row inserted before the stop must still be
      // there.
      host = Launcher.start("bukkit", this.dir);
      try (JdbcSession session = database().openSession(false)) {
         assertEquals(675, database().getVersion());
         assertNotNull(session.findActive("u-1", null, PunishmentType.BAN, null, false, false));
      } finally {
         host.stop();
      }
   }

   // Velocity hands welsara an slf4j logger: a database error is logged there
   @Test
   void aDatabaseErrorIsLoggedOnVelocity() {
      // The real stream is kept so finally can restore it; otherwise later tests would write into
      // this buffer.
      PrintStream err = System.err;
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      Launcher host = Launcher.start("velocity", this.dir);
      try {
         host.send("join Alex 10.0.0.1");
         // With the tables dropped, the next command's query has to fail.
         host.send("welsara droptables");
         // Swapped only now, so the buffer holds what history and the stop log, not the setup.
         System.setErr(new PrintStream(log, true));
         host.send("history Alex");
      } finally {
         System.setErr(err);
         host.stop();
      }
      assertTrue(log.toString().contains("[welsara] ERROR: Database error: "), log.toString());
   }

   @Test
   void activePunishmentDependsOnScopeExpiryIpAndRemoval() throws Exception {
      Launcher host = Launcher.start("bukkit", this.dir);
      try (JdbcSession session = database().openSession(false)) {
         // Ended 10 ms ago: expired, so not active even though it was never removed.
         session.insert(ban("u-old", null, "*", System.currentTimeMillis() - 10L, false));
         assertNull(session.findActive("u-old", null, PunishmentType.BAN, null, false, false));
         session.insert(ban("u-lobby", null, "lobby", -1L, false));
         // A scoped ban matches only its own scope and type; a null scope at the IP check still
         // finds the "*" ban.
         assertNotNull(session.findActive("u-lobby", null, PunishmentType.BAN, "lobby", false, false));
         assertNull(session.findActive("u-lobby", null, PunishmentType.BAN, "survival", false, false));
         assertNull(session.findActive("u-lobby", null, PunishmentType.MUTE, "lobby", false, false));
         PunishmentRecord ipBan = session.insert(ban("u-ip", "10.0.0.9", "*", -1L, true));
         // An IP ban matches any UUID that comes from that IP.
         assertNotNull(session.findActive("someone-else", "10.0.0.9", PunishmentType.BAN, null, false, false));
         // After removal the same IP lookup must find nothing.
         assertEquals(RecordState.REMOVED, session.remove(ipBan, null, "Console", "appeal").getState());
         assertNull(session.findActive("someone-else", "10.0.0.9", PunishmentType.BAN, null, false, false));
      } finally {
         host.stop();
      }
   }

   @Test
   void importFromBungeeAdminToolsSkipsPlayersBannedAlready() throws Exception {
      // The BungeeAdminTools source is a second H2 file in the same temp folder.
      String url = "jdbc:h2:" + new File(this.dir, "bat").getAbsolutePath();
      try (Connection source = DriverManager.getConnection(url, "sa", ""); Statement statement = source.createStatement()) {
         statement.execute("CREATE TABLE BAT_players (BAT_player VARCHAR(30), UUID VARCHAR(100), lastip VARCHAR(50))");
         statement.execute("CREATE TABLE BAT_ban (UUID VARCHAR(100), ban_ip VARCHAR(50), ban_staff VARCHAR(30), ban_reason VARCHAR(100), ban_server VARCHAR(30),"
               + " ban_begin TIMESTAMP, ban_end TIMESTAMP, ban_state BOOLEAN)");
         // UUIDs here have no dashes; after import they read back dashed, e.g. '...0a' becomes
         // '00000000-0000-0000-0000-00000000000a'.
         statement.execute("INSERT INTO BAT_players VALUES ('Alice', '0000000000000000000000000000000a', '10.0.0.1'),"
               + " ('Bob', '0000000000000000000000000000000b', '10.0.0.2'), ('Mod', '0000000000000000000000000000000c', '10.0.0.3')");
         // Alice's row counts as a ban and the UUID-less row as an IP ban; Bob's active row is
         // skipped, and the inactive 'old' row shows in none of the three counts.
         statement.execute("INSERT INTO BAT_ban VALUES ('0000000000000000000000000000000a', NULL, 'Mod', 'hacking', '(global)', NOW(), NULL, TRUE),"
               + " ('0000000000000000000000000000000b', NULL, 'Mod', 'spam', '(global)', NOW(), NULL, TRUE),"
               + " (NULL, '10.0.0.7', 'Mod', 'bots', '(global)', NOW(), NULL, TRUE),"
               + " ('0000000000000000000000000000000b', NULL, 'Mod', 'old', '(global)', NOW(), NULL, FALSE)");
      }
      Launcher host = Launcher.start("bukkit", this.dir);
      try {
         try (JdbcSession session = database().openSession(false)) {
            // Bob is banned only in "lobby", yet that is enough for his imported global ban to be
            // skipped.
            session.insert(ban("00000000-0000-0000-0000-00000000000b", null, "lobby", -1L, false));
         }
         List<String> out = host.send("welsara import bat " + url + " sa");
         assertTrue(out.toString().contains("1 bans, 1 IP bans, 1 skipped."), out.toString());
         try (JdbcSession session = database().openSession(false)) {
            PunishmentRecord alice = session.findActive("00000000-0000-0000-0000-00000000000a", null, PunishmentType.BAN, null, false, false);
            assertEquals("hacking", alice.getReason().toString());
            // The staff name 'Mod' is resolved through BAT_players to its UUID.
            assertEquals("00000000-0000-0000-0000-00000000000c", alice.getExecutorUuid());
            assertNotNull(session.findActive(null, "10.0.0.7", PunishmentType.BAN, null, false, false));
            // Bob keeps just the ban inserted before the import.
            assertEquals(1, session.query(Table.BANS, "00000000-0000-0000-0000-00000000000b", false));
            session.setPlayer("u-c", "Carl", "10.0.0.4");
            // An "#offline#" address does not replace the IP already known for Carl.
            session.setPlayer("u-c", "Carl", "#offline#");
            session.setPlayer("u-d", "Dan", "#offline#");
            assertEquals("10.0.0.4", session.findPlayer("Carl").getIpAddress());
            // Dan has only ever had "#offline#", so no accounts are linked to him.
            assertTrue(session.findAccounts(session.findPlayer("Dan"), false).isEmpty());
         }
      } finally {
         host.stop();
      }
   }

   @Test
   void aStopWritesEveryQueuedPlayerRow() throws Exception {
      Launcher host = Launcher.start("bukkit", this.dir);
      // Built before the stop, while the plug-in and its data folder can still be reached.
      String url = "jdbc:h2:" + new File(PluginHolder.getPlugin().getDataFolder(), "welsara").getAbsolutePath();
      host.send("welsara fakeplayers 5");
      // 5 + 512 = 517 queued rows, all of which must be written before the database closes.
      host.send("welsara fakeplayers 512");
      host.stop();
      // Opened after the stop, so it counts only rows that were written before shutdown.
      try (Connection connection = DriverManager.getConnection(url, "sa", "");
           ResultSet rows = connection.createStatement().executeQuery("SELECT COUNT(*) FROM welsara_history")) {
         rows.next();
         assertEquals(517, rows.getInt(1));
      }
   }
}
