package welsara;

import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.ScheduledTask;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

// the Velocity main class (described by velocity-plugin.json)
public class VelocityPlugin implements BukkitPlugin {

   private final PluginState base = new PluginState(this);
   private final ProxyServer server;
   private final Logger logger;
   private final File dataFolder;

   /**
    * Velocity builds this class through Guice and supplies the proxy, its SLF4J logger and the
    * plug-in's data directory.
    */
   @Inject
   public VelocityPlugin(ProxyServer server, org.slf4j.Logger logger, @DataDirectory Path dataDirectory) {
      this.server = server;
      // The SLF4J logger is wrapped so the rest of the plug-in can use a java.util.logging Logger.
      this.logger = new Slf4jLogger(logger, logger.getName());
      this.dataFolder = dataDirectory.toFile();
   }

   @Subscribe
   public void onProxyInitialization(ProxyInitializeEvent event) {
      this.enable();
   }

   @Subscribe
   public void onProxyShutdown(ProxyShutdownEvent event) {
      this.shutdown();
   }

   public ProxyServer getServer() {
      return this.server;
   }

   public ProxyServer getProxy() {
      return this.server;
   }

   @Override
   public PluginState getState() {
      return this.base;
   }

   @Override
   public final byte getMode() {
      // 2 marks Velocity; VelocityStartup is active only when getMode() returns it.
      return 2;
   }

   private PluginDescription getDescription() {
      return this.server.getPluginManager().fromInstance(this).get().getDescription();
   }

   @Override
   public String getName() {
      // Falls back to the plug-in id when no display name is declared.
      return this.getDescription().getName().orElse(this.getDescription().getId());
   }

   @Override
   public String getPluginVersion() {
      // Returns an empty string when no version is declared.
      return this.getDescription().getVersion().orElse("");
   }

   @Override
   public Logger getLogger() {
      return this.logger;
   }

   @Override
   public File getDataFolder() {
      return this.dataFolder;
   }

   // delays are given in ticks of 50 ms
   @Override
   public void scheduleRepeating(Runnable task, long initialDelay, long periodDelay) {
      // For example, periodDelay 20 repeats every 1000 ms.
      this.server.getScheduler().buildTask(this, task)
         .delay(initialDelay * 50L, TimeUnit.MILLISECONDS)
         .repeat(periodDelay * 50L, TimeUnit.MILLISECONDS)
         .schedule();
   }

   @Override
   public void cancelTasks() {
      // Cancels everything this plug-in scheduled with Velocity, not only tasks from
      // scheduleRepeating.
      for (ScheduledTask task : this.server.getScheduler().tasksByPlugin(this)) {
         task.cancel();
      }
   }

   @Override
   public Sender getSender(Object source) {
      // A Sender passes through as it is, so it is never wrapped twice.
      if (source instanceof Sender) {
         return (Sender)source;
      }

      // Any other object must be a CommandSource, or the cast throws ClassCastException. The
      // console and other non-players get an empty name.
      CommandSource sender = (CommandSource)source;
      String name = sender instanceof Player ? ((Player)sender).getUsername() : "";
      return this.base.wrap(name, sender, () -> new CommandSourceWrapper(this, sender));
   }

   @Override
   public Collection<Sender> getOnlinePlayers() {
      List<Sender> senders = new ArrayList<>();
      for (Player player : this.server.getAllPlayers()) {
         senders.add(this.getSender(player));
      }

      return senders;
   }

   @Override
   public Sender getConsole() {
      return this.getSender(this.server.getConsoleCommandSource());
   }

   // every listener is registered with the event manager, which finds its @Subscribe methods
   @Override
   public void registerListeners(@Nullable Registrable[] listeners) {
      if (listeners != null) {
         for (Registrable obj : listeners) {
            this.server.getEventManager().register(this, obj);
         }
      }
   }

   @Override
   public void unregisterListeners(@Nullable Registrable[] listeners) {
      if (listeners != null) {
         for (Registrable obj : listeners) {
            this.server.getEventManager().unregisterListener(this, obj);
         }
      }
   }

   @Override
   public void unregisterAllListeners() {
      // Removes every listener registered for this plug-in, including ones never passed to
      // registerListeners.
      this.server.getEventManager().unregisterListeners(this);
   }

   @Override
   public boolean runCommand(String plugin, Registrable[] listeners) {
      // Velocity plug-in ids are lowercase, so the name is lowered before lookup. Listeners are
      // registered only when that plug-in is present; otherwise this returns false.
      if (!this.server.getPluginManager().getPlugin(plugin.toLowerCase()).isPresent()) {
         return false;
      }

      this.registerListeners(listeners);
      return true;
   }

   @Override
   public ResourceWriter loadConfig(File file) {
      return new VelocityYamlConfig(this).withDirectory(file);
   }
}
