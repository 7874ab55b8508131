package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class IpReportCommand extends CommandNode {
   private static String[] strings;

   public IpReportCommand(@NotNull BukkitPlugin plugin) {
      super(strings[4], plugin);
   }

   /**
    * Players only; the console cannot run this command.
    */
   @Override
   public boolean allowsConsole() {
      return false;
   }

   @Override
   public void execute(@NotNull final Sender sender, @NotNull String[] args) {
      // The alt lookup goes through the registered DupeIpCommand. If it is missing, Registry.fail
      // runs, and throw null raises NullPointerException if that returns.
      final DupeIpCommand cmd = (DupeIpCommand) getPlatform().getCommandMap().getCommand(strings[0]);
      if (cmd == null) {
         Registry.fail();
         throw null;
      } else {
         Collection others = new ArrayList();
         // Everyone online except the sender; areEqual is a null-safe equals.
         for (Sender player : getPlatform().getOnlinePlayers()) {
            if (!Intrinsics.areEqual(player, sender)) {
               others.add(player);
            }
         }

         final List otherPlayers = (List) others;
         DatabaseManager database = getDatabaseManager();
         try {
            // lets the SQLException handler below compile
            if (false) {
               throw (SQLException) null;
            }
            Database connection = database.openSession(false);
            database.getThreadLocal().set(connection);
            Closeable closeable = (Closeable) connection;
            Throwable failure = null;

            try {
               // The header with the number of other players is sent before any per-player line.
               Companion.sendMessage(this, Placeholders.format((CharSequence) Messages.PURGE_RESULT.format(strings[1], Integer.valueOf(otherPlayers.size()))));
               for (Object element : otherPlayers) {
                  Sender player = (Sender) element;
                  // All these queries share the one session opened above.
                  AltAccountsQuery query = new AltAccountsQuery(cmd, player.getName(), null, false, 0, 14, null).run();
                  if (!query.isEmpty()) {
                     // A player is listed only when their count reaches getIpReportMinimum; equal
                     // counts are included.
                     if (query.getCount() >= getDependency().getConfig().getIpReportMinimum()) {
                        Companion.sendMessage(this, (CharSequence) TextTruncator.truncate(Placeholders.formatPlayer((CharSequence) Messages.PURGE_TARGET, player), new CharSequence[]{(CharSequence) strings[3], query.getName()}));
                     }
                  }
               }

               Unit unit = Unit.INSTANCE;
            } catch (Throwable thrown) {
               failure = thrown;
               throw thrown;
            } finally {
               CloseableKt.closeFinally(closeable, failure);
            }
         } catch (SQLException e) {
            // When handleError returns false, the SQLException is rethrown unchecked; otherwise
            // the command ends.
            if (!database.handleError((Throwable) e)) {
               throw sneakyThrow(e);
            }
            return;
         } finally {
            database.getThreadLocal().remove();
         }
      }
   }

   private static final void initStrings() {
      strings = new String[5];
      strings[0] = StringDecoder.decode("", -257969231);
      strings[1] = StringDecoder.decode("", 19272279);
      strings[2] = StringDecoder.decode("", 1872139774);
      strings[3] = StringDecoder.decode("", 928865187);
      strings[4] = StringDecoder.decode("", -1432498476);
   }

   static {
      initStrings();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
