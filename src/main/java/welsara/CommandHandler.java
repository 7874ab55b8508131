package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Dispatches commands and tab completion. suggest may get a null command, and getCommand gives
 * null for unknown names.
 */
interface CommandHandler {
   void execute(@NotNull Command command, @NotNull Sender sender, @NotNull String[] args);

   @NotNull
   List suggest(@Nullable Command command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args);

   @NotNull
   Collection getCommands();

   @Nullable
   Command getCommand(@NotNull String name);
}
