package welsara;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public interface WelsaraPlugin extends BukkitPlugin {

   PluginBase getState();

   byte getApiVersion();

   String getName();

   String getPluginVersion();

   void runLater(Runnable task, long delay);

   void runRepeating(Runnable task, long initialDelay, long periodDelay);

   void cancelTasks();

   Sender[] getSenders();

   Sender getConsoleSender();

   void unregisterAllListeners();

   default PluginHelper getTaskManager() {
      return this.getState().eventHandler;
   }

   default void scheduleLater(Runnable task, long delay) {
      this.runLater(task, delay);
   }

   @Override
   default PluginModule getModule(Class klass) {
      return this.getState().getComponent(klass);
   }

   default PluginModule[] getModules() {
      return this.getState().components;
   }

   default PluginModule[] getActiveModules() {
      return this.getState().getComponents();
   }

   default boolean enableModule(PluginModule module) {
      boolean active = module.isActive();
      if (active) {
         if (module instanceof LoggerModule) {
            this.setLogger((PluginLogger)module);
         }

         if (module instanceof CommandHandler) {
            this.setCommandHandler((CommandHandler)module);
         }
      }

      return active;
   }

   default void extractResource(String local) {
      ConfigFile.extractResource(this.getDataFolder(), local, false);
   }

   default ResourceWriter getConfig() {
      return this.loadConfig(new File(this.getDataFolder(), "config.yml"));
   }

   default ResourceWriter getCurrentConfig() {
      return this.getState().config;
   }

   @Override
   default ResourceWriter getMainConfig() {
      return this.getConfig();
   }

   default ThreadPoolExecutor getExecutor() {
      PluginBase base = this.getState();
      if (base.executor == null) {
         base.executor = (ThreadPoolExecutor)Executors.newCachedThreadPool();
      }

      return base.executor;
   }

   default int countTasks() {
      return this.getState().getTaskCount();
   }

   default void executeTask(Runnable task) {
      this.getExecutor().execute(task);
   }

   default void submitTask(Runnable task) {
      this.executeTask(task);
   }

   @Override
   default void runAsync(Runnable task) {
      this.executeTask(task);
   }

   @Override
   default void runOnMainThread(Runnable task) {
      this.runAsync(task);
   }

   @Override
   default void scheduleRepeating(Runnable task, long initialDelay, long periodDelay) {
      this.runRepeating(task, initialDelay, periodDelay);
   }

   @Override
   default Collection<Player2> getOnlinePlayers() {
      return Arrays.<Player2>asList(this.getSenders());
   }

   @Override
   default Player2 getConsole() {
      return this.getConsoleSender();
   }

   default Sender removeSender(Object source) {
      return (Sender)this.getSenderMap().remove(this.getSender(source).getLocale());
   }

   default Map getSenderMap() {
      return this.getState().cache;
   }

   default Sender getDefaultSender() {
      return this.getState().server;
   }

   default void setLogger(PluginLogger logger) {
      this.getState().logger = logger;
   }

   default CommandHandler getCommandHandler() {
      return this.getState().commandHandler;
   }

   default void setCommandHandler(CommandHandler handler) {
      this.getState().commandHandler = handler;
   }

   @Override
   default CommandHandler getRegistry() {
      return this.getCommandHandler();
   }

   @Override
   default PluginHelper getServices() {
      return this.getTaskManager();
   }

   @Override
   default byte getMode() {
      return this.getApiVersion();
   }

   @Override
   default boolean isDebug() {
      return ((Dependency)this.getModule(Dependency.class)).isDebug();
   }

   @Override
   default void debug(String message) {
      ((Dependency)this.getModule(Dependency.class)).debug(message);
   }

   default void enable() {
      this.getState().start();
   }

   @Override
   default void shutdown() {
      this.getState().stop();
   }

   default boolean isReady() {
      return this.getState().stopping.get();
   }

   @Override
   default boolean isShuttingDown() {
      return this.isReady();
   }

   @Override
   default boolean isEnabled() {
      return this.getState().enabled.get();
   }

   default boolean isReloadable() {
      return false;
   }

   default long getTimestamp() {
      return this.getState().getTimestamp();
   }
}
