package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// A command that lists a player's punishments: the limit from its arguments and the listing itself (bodies in ListingCommandDefaults)
public interface ListingCommand {
   int countTargets(@NotNull BukkitPlugin plugin, @NotNull String[] args, @NotNull Collection ignored, int index);

   @NotNull
   CharSequence getCommandName();

   void appendResults(@NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull CommandNode successor) throws SQLException;
}
