package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

/**
 * Reads bans from another plug-in's tables in two passes: every row first, then, when flag is set,
 * the active rows.
 */
public final class UltraBansImporter extends BanImporter {

   private static String[] strings;

   @Override
   public void loadFromDatabase(@NotNull String table, @NotNull Sender sender, @NotNull JdbcSession session, @NotNull Connection connection, boolean flag)
      throws IOException, SQLException {
      // Each failure is recorded before rethrow so closeFinally gets the error that ended the
      // block; it stays null when the block ends normally.
      AutoCloseable statementResource = connection.prepareStatement(strings[0]);
      Throwable failure = null;
      try {
         PreparedStatement stmt = (PreparedStatement) statementResource;
         // When execute gives no result set, no rows are read and nothing fails.
         if (stmt.execute()) {
            ResultSet resultSet = stmt.getResultSet();
            AutoCloseable resultResource = (AutoCloseable) resultSet;
            Throwable resultFailure = null;
            try {
               while (resultSet.next()) {
                  String id = resultSet.getString(strings[2]);
                  String target = resultSet.getString(strings[3]);
                  String reason = resultSet.getString(strings[4]);
                  // Stored in seconds and turned into milliseconds: 60 becomes 60000.
                  long dateStart = resultSet.getLong(strings[5]) * 1000L;
                  long dateEnd = resultSet.getLong(strings[6]) * 1000L;
                  // A Kotlin default-argument call: bits set in 128 choose defaults in place of
                  // the arguments passed as null.
                  importEntry$default(this, session, this.getBanContext(), id, target, dateStart, dateEnd, reason, null, 128, null);
               }
            } catch (Throwable e) {
               resultFailure = e;
               throw e;
            } finally {
               CloseUtils.closeFinally(resultResource, resultFailure);
            }
         }
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         CloseUtils.closeFinally(statementResource, failure);
      }

      // The first statement and its results are closed before this one is prepared, so only one is
      // open on the connection at a time.
      if (flag) {
         // Read once, so every active row in this run gets the same start time.
         long activeDateStart = session.currentTime();
         AutoCloseable activeStatementResource = connection.prepareStatement(strings[7]);
         Throwable activeFailure = null;
         try {
            PreparedStatement activeStmt = (PreparedStatement) activeStatementResource;
            if (activeStmt.execute()) {
               ResultSet activeResultSet = activeStmt.getResultSet();
               AutoCloseable activeResultResource = (AutoCloseable) activeResultSet;
               Throwable activeResultFailure = null;
               try {
                  while (activeResultSet.next()) {
                     String id = activeResultSet.getString(strings[9]);
                     String target = activeResultSet.getString(strings[10]);
                     long dateStart = activeDateStart;
                     long dateEnd = -1L;
                     String presetName = strings[11];
                     String resolvedId = resolveId(id);
                     PunishmentRecord rec = new PunishmentRecord(
                        PunishmentType.BAN,
                        resolvedId,
                        target,
                        (CharSequence) strings[12],
                        resolveId(presetName),
                        presetName,
                        strings[13],
                        null,
                        dateStart,
                        dateEnd,
                        (byte) -1,
                        false,
                        true,
                        true,
                        0L,
                        16384,
                        null
                     );
                     insertRecord(session, rec, this.getBanContext(), this.getSettings());
                     // ConnectionTask runs on this thread, and only when the id resolved.
                     if (resolvedId != null) {
                        BukkitPlugin plugin = this.getContext();
                        (new ConnectionTask(plugin, id, resolvedId, strings[15])).run();
                     }
                  }
               } catch (Throwable e) {
                  activeResultFailure = e;
                  throw e;
               } finally {
                  CloseUtils.closeFinally(activeResultResource, activeResultFailure);
               }
            }
         } catch (Throwable e) {
            activeFailure = e;
            throw e;
         } finally {
            CloseUtils.closeFinally(activeStatementResource, activeFailure);
         }
      }
   }

   public UltraBansImporter(@NotNull BukkitPlugin context) {
      // strings is already filled, because the static initializer runs before any constructor.
      super(context, strings[16]);
   }

   private static final void initStrings() {
      String[] var0 = new String[]{
         StringDecoder.decode("", 524342948),
         StringDecoder.decode("", 257026998),
         StringDecoder.decode("", -1908963277),
         StringDecoder.decode("", -860493420),
         StringDecoder.decode("", -1267839991),
         StringDecoder.decode("", 1563332742),
         StringDecoder.decode("", -1953906413),
         StringDecoder.decode("", 661745579),
         StringDecoder.decode("", -947200557),
         StringDecoder.decode("", -726735409),
         StringDecoder.decode("", -803059412),
         StringDecoder.decode("", -522968598),
         StringDecoder.decode("", -2070617432),
         StringDecoder.decode("", 1238331063),
         StringDecoder.decode("", 1180695359),
         StringDecoder.decode("", -608561800),
         StringDecoder.decode("", -2132308123)
      };
      strings = var0;
   }

   static {
      initStrings();
   }
}
