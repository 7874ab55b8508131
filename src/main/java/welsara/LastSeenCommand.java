package welsara;

import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;
import kotlin.io.CloseableKt;

public final class LastSeenCommand extends CommandNode {
   private static String[] strings;

   public LastSeenCommand(@NotNull BukkitPlugin plugin) {
      super(strings[0], plugin);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      String targetName = Companion.parseName(this, ArrayUtils.getFirstElement(args));
      DatabaseManager database = getDatabaseManager();
      try {
         // lets the SQLException handler below compile
         if (false) {
            throw (SQLException) null;
         }
         Database connection = database.openSession(false);
         // Lookups on this thread use this session until the finally below removes it.
         database.getThreadLocal().set(connection);
         Closeable closeable = (Closeable) connection;
         Throwable failure = null;

         try {
            PlayerRecord record = Companion.lookupRecord(this, targetName, false, 2, null);
            ChatHandler chat = MessageSender.CHAT;
            CharSequence message = Placeholders.formatRecord((CharSequence) Messages.NO_HISTORY, record);
            chat.throwObject((Object) message);
            // throwObject never returns; the message ends the command through its exception.
            throw new KotlinNothingValueException();
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            // Closes the session. If closing fails after an earlier failure, Kotlin's closeFinally
            // adds the close error to that failure as suppressed.
            CloseableKt.closeFinally(closeable, failure);
         }
      } catch (SQLException e) {
         // Errors that handleError does not take are rethrown.
         if (!database.handleError((Throwable) e)) {
            throw sneakyThrow(e);
         }
      } finally {
         database.getThreadLocal().remove();
      }
   }

   private static final void initStrings() {
      strings = new String[1];
      strings[0] = StringDecoder.decode("", 833453530);
   }

   static {
      initStrings();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
