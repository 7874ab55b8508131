package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

// Records players' name, UUID and IP in the player history (BungeeCord: on each server connection)
final class PlayerStorage extends PluginModule {

   public PlayerStorage(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   @Override
   public void onEnable() {
   }

   /**
    * The IP is read from the host's player handle now, and the write itself is left to
    * PunishmentCache.runAsyncTask.
    */
   public final void add(@NotNull Object handle, @NotNull UUID uuid, @NotNull String name) {
      String ip = this.plugin.getPlayer(handle).getIp();
      ((PunishmentCache) this.plugin.getModule(PunishmentCache.class)).runAsyncTask(null, uuid.toString(), name, ip);
   }
}
