package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

public final class IpHistoryCommand extends CommandNode implements CompletableCommand {

   private static String[] strings;

   @Override
   public final void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         DatabaseModule database = getDatabaseModule();
         try {
            JdbcSession session = database.openSession(false);
            // The session goes into the thread-local for code called below on this thread; the
            // finally at the end removes it.
            database.getThreadLocal().set(session);
            Closeable closeable = (Closeable) session;
            Throwable failure = null;
            try {
               String name = ArgumentParser.resolveName(this, ArrayUtils.first(args));
               PlayerRecord uuid = ArgumentParser.lookup(this, name, false);
               String scope = ArgumentParser.parseScope$default(this, sender, args, null, 4, null);
               // With no unique id, this logs at debug level and ends the command with an
               // exception, after the session is closed.
               if (uuid.getUniqueId() == null) {
                  MessageSender.Companion.debug((Object) (name + strings[0] + uuid.getUniqueId()));
                  throw new KotlinNothingValueException();
               }
               // Mask 8 leaves parentNodeId at its default; the empty list is the collection
               // passed in.
               int limit = CommandHelper.countMatches$default(
                  this, getContext(), args, (Collection) CollectionUtils.emptyList(), 0, 8, null
               );
               Collection entries = (Collection) (new ArrayList());
               // The limit applies per type, so up to limit × number of types entries are
               // collected.
               for (PunishmentType type : PunishmentType.all()) {
                  CollectionUtils.addAll(entries, session.findEntries(uuid.getUniqueId(), uuid.getIpAddress(), type, scope, false, limit));
               }
               // Mask 8 leaves the fourth parameter at its default.
               CommandHelper.loadEntries$default(
                  this, uuid, args, CollectionUtils.toList((Iterable) ((List) entries)), null, 8, null
               );
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               CloseUtils.closeFinally(closeable, failure);
            }
         } catch (SQLException e) {
            // handleError returning true means the error was dealt with, and the command ends
            // quietly.
            if (!database.handleError((Throwable) e)) {
               throw e;
            }
            return;
         } finally {
            database.getThreadLocal().remove();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public IpHistoryCommand(@NotNull BukkitPlugin context) {
      // strings is filled by the static initializer before this constructor runs.
      super(strings[1], context);
   }

   @Override
   public CharSequence getUsage() {
      return (CharSequence) Messages.syncUsage;
   }

   @Override
   public void loadEntries(@NotNull PlayerRecord playerRecord, @NotNull String[] args, @NotNull List list, @NotNull CommandNode node)
      throws SQLException {
      CommandHelper.loadEntries(this, playerRecord, args, list, node);
   }

   @Override
   public int countMatches(@NotNull BukkitPlugin context, @NotNull String[] args, @NotNull Collection list, int parentNodeId) {
      return CommandHelper.countMatches(this, context, args, list, parentNodeId);
   }

   private static final void initStrings() {
      String[] var0 = new String[]{StringDecoder.decode("", 971545790), StringDecoder.decode("", 1402045006)};
      strings = var0;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initStrings();
   }
}
