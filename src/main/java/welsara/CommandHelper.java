package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// The ListingCommandDefaults of a CompletableCommand
public final class CommandHelper extends ListingCommandDefaults {
   /**
    * Static forms of ListingCommandDefaults' helpers under CompletableCommand's names; each one
    * only forwards.
    */
   public static int countMatches(@NotNull CompletableCommand command, @NotNull BukkitPlugin plugin, @NotNull String[] args, @NotNull Collection ignored, int index) {
      return countTargets(command, plugin, args, ignored, index);
   }

   /**
    * mask and marker pass through unchanged, so the default rules are those of
    * countTargets$default.
    */
   public static int countMatches$default(CompletableCommand command, BukkitPlugin plugin, String[] args, Collection ignored, int index, int mask, Object marker) {
      return countTargets$default(command, plugin, args, ignored, index, mask, marker);
   }

   public static void loadEntries(@NotNull CompletableCommand command, @NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull CommandNode successor) throws SQLException {
      appendResults(command, record, args, entries, successor);
   }

   /**
    * Same forwarding as above, to appendResults$default.
    */
   public static void loadEntries$default(CompletableCommand command, PlayerRecord record, String[] args, List entries, CommandNode successor, int mask, Object marker) throws SQLException {
      appendResults$default(command, record, args, entries, successor, mask, marker);
   }
}
