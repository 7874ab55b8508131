package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// "/welsara droptables": runs ExportTask (drop the plug-in's tables) on the database
final class DatabaseCommand extends MessageSender {
   private final List<? extends Table> tables;

   DatabaseCommand(@NotNull BukkitPlugin plugin, @NotNull List<? extends Table> tables) {
      super(plugin);
      this.tables = tables;
   }

   @Override
   public void run() {
      getDatabase().execute((ValueFormatter) new ExportTask(this, this.tables));
   }
}
