package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.server.ServiceRegisterEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit, registered when Vault is present: keeps Vault's Permission and Chat providers in ServerStorage
public final class VaultServiceListener implements BukkitListener {
   private final BukkitPlugin plugin;

   public VaultServiceListener(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
      // Read once here, because providers registered before this listener fire no event for it.
      this.loadProviders();
   }

   @EventHandler
   public final void onServiceRegister(@NotNull ServiceRegisterEvent event) {
      // Every service registration re-reads both providers, so a permission or chat plug-in that
      // registers later is still picked up.
      this.loadProviders();
   }

   private final void loadProviders() {
      ServerStorage storage = (ServerStorage) this.plugin.getModule(ServerStorage.class);
      storage.permissionProvider = VaultHook.INSTANCE.getServiceProvider("net.milkbowl.vault.permission.Permission");
      storage.chatProvider = VaultHook.INSTANCE.getServiceProvider("net.milkbowl.vault.chat.Chat");
   }
}
