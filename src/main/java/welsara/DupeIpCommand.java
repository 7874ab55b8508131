package welsara;

import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class DupeIpCommand extends CommandNode {
   private static String[] strings;

   public DupeIpCommand(@NotNull BukkitPlugin plugin) {
      // The static initializer runs at class load, so strings is filled before any constructor
      // reads it.
      super(strings[3], plugin);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      String targetName = Companion.parseName(this, ArrayUtils.getFirstElement(args));
      // The second argument is the limit; without it, the config's default limit applies.
      int limit = ArgUtils.getIntOr(args, 1, getDependency().getConfig().getDefaultLimit());
      DatabaseManager database = getDatabaseManager();
      try {
         // lets the SQLException handler below compile
         if (false) {
            throw (SQLException) null;
         }
         Database connection = database.openSession(false);
         // The session is stored in the thread-local for code called below on this thread; the
         // outer finally removes it even on failure.
         database.getThreadLocal().set(connection);
         Closeable closeable = (Closeable) connection;
         Throwable failure = null;

         try {
            AltAccountsQuery punishments = new AltAccountsQuery(this, targetName, sender, false, limit).run();
            // Nothing more is sent when the query finds nothing.
            if (punishments.isEmpty()) {
               return;
            }

            // && binds before ||: true for a non-console sender when IPs are hidden, or for anyone
            // lacking permission strings[0]. It chooses STATUS_ACTIVE over STATUS_INACTIVE.
            boolean unlimited = !sender.isConsole() && getDependency().getConfig().isHideIps() || !sender.hasPermission(strings[0]);
            String count;
            if (punishments.hasLabel()) {
               count = Messages.HISTORY_COUNT.format(strings[1], Integer.valueOf(punishments.getValue()));
            } else {
               count = punishments.getFallback();
            }

            CharSequence header = (CharSequence) Placeholders.replace(unlimited ? (CharSequence) Messages.STATUS_ACTIVE : (CharSequence) Messages.STATUS_INACTIVE, (CharSequence) strings[2], count);
            PlayerRecord record = punishments.getRecord();
            MessageSender.CHAT.handleChatMessage(sender, Placeholders.formatRecord(header, record));
            MessageSender.CHAT.handleChatMessage(sender, punishments.getName());
            MessageSender.CHAT.handleChatMessage(sender, (CharSequence) Messages.HISTORY_FOOTER);
            Unit unit = Unit.INSTANCE;
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            // closeFinally closes the session. If closing also fails after an earlier failure, the
            // close error is added as suppressed and the first one is thrown.
            CloseableKt.closeFinally(closeable, failure);
         }
         return;
      } catch (SQLException e) {
         // When handleError returns false, the SQLException is rethrown unchecked; otherwise the
         // command just ends.
         if (!database.handleError((Throwable) e)) {
            throw sneakyThrow(e);
         }
         return;
      } finally {
         database.getThreadLocal().remove();
      }
   }

   private static final void initStrings() {
      strings = new String[4];
      strings[0] = StringDecoder.decode("", 547574812);
      strings[1] = StringDecoder.decode("", 284042130);
      strings[2] = StringDecoder.decode("", 2094394542);
      strings[3] = StringDecoder.decode("", -1779925342);
   }

   static {
      initStrings();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
