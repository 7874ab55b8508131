package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// A ListingCommand that loads and counts its entries through loadEntries and countMatches
public interface CompletableCommand extends ListingCommand {
   void loadEntries(@NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull CommandNode successor) throws SQLException;

   int countMatches(@NotNull BukkitPlugin plugin, @NotNull String[] args, @NotNull Collection ignored, int index);

   CharSequence getUsage();

   /**
    * These defaults forward to countMatches and loadEntries, so implementations supply only those
    * two.
    */
   @Override
   default int countTargets(@NotNull BukkitPlugin plugin, @NotNull String[] args, @NotNull Collection ignored, int index) {
      return countMatches(plugin, args, ignored, index);
   }

   @Override
   @NotNull
   default CharSequence getCommandName() {
      // Every completable command shares Messages.syncHeader as its name.
      return Messages.syncHeader;
   }

   @Override
   default void appendResults(@NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull CommandNode successor) throws SQLException {
      loadEntries(record, args, entries, successor);
   }
}
