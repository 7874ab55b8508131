package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// "/welsara droptables": runs DropTablesJob (drop the plug-in's tables) on the database
final class DropTablesTask extends MessageSender {
   private final List<? extends Table> tables;

   DropTablesTask(@NotNull BukkitPlugin plugin, @NotNull List<? extends Table> tables) {
      super(plugin);
      this.tables = tables;
   }

   @Override
   public void run() {
      // Passes itself so the job can report to this command's sender and check debug mode.
      getDatabase().execute((ValueFormatter) new DropTablesJob(this, this.tables));
   }
}
