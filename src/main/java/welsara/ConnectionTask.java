package welsara;

import java.sql.SQLException;
import java.sql.Timestamp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Stores a player's name, UUID and IP in the player history (queued for BatchWriter).
final class ConnectionTask implements Runnable {
   private final BukkitPlugin plugin;
   private final String name;
   private final String uuid;
   private final String ip;

   /**
    * name and uuid are turned into strings once, here; ip may be null.
    */
   public ConnectionTask(@NotNull BukkitPlugin plugin, @NotNull Object name, @NotNull Object uuid, @Nullable String ip) {
      this.plugin = plugin;
      this.name = name.toString();
      this.uuid = uuid.toString();
      this.ip = ip;
   }

   @Override
   public void run() {
      DatabaseModule database = (DatabaseModule)this.plugin.getModule(DatabaseModule.class);
      try {
         // Uses the running job's session if there is one. The stored time is when the task runs,
         // not when it was queued.
         database.currentSession().execute(JdbcSession.INSERT_PLAYER, new Object[]{new Timestamp(System.currentTimeMillis()), this.name, this.uuid, this.ip}, null, true);
      } catch (SQLException e) {
         database.report(e);
      }
   }
}
