package welsara;

import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

interface BukkitPlugin {

   PluginModule getModule(Class klass);

   @SuppressWarnings("unchecked")
   default <T> T get(Class<T> klass) {
      return (T)this.getModule(klass);
   }

   default <T> T getService(Class<T> klass) {
      return this.get(klass);
   }

   default <T> T getComponent(Class<T> klass) {
      return this.get(klass);
   }

   default <T> T getInstance(Class<T> klass) {
      return this.get(klass);
   }

   default <T> T lookup(Class<T> klass) {
      return this.get(klass);
   }

   PluginHelper getServices();

   CommandHandler getRegistry();

   default CommandHandler getCommandMap() {
      return this.getRegistry();
   }

   byte getMode();

   default byte getPlatformType() {
      return this.getMode();
   }

   default byte getVersion() {
      return this.getMode();
   }

   default byte getSchedulerMode() {
      return this.getMode();
   }

   void runAsync(Runnable task);

   default void schedule(Runnable task) {
      this.runAsync(task);
   }

   default void runTask(Runnable task) {
      this.runAsync(task);
   }

   void runOnMainThread(Runnable task);

   void scheduleRepeating(Runnable task, long initialDelay, long periodDelay);

   boolean isEnabled();

   boolean isShuttingDown();

   boolean isDebug();

   void debug(String message);

   Logger getLogger();

   void shutdown();

   default void disable() {
      this.shutdown();
   }

   void registerListeners(Registrable[] listeners);

   void unregisterListeners(Registrable[] listeners);

   boolean runCommand(String plugin, Registrable[] listeners);

   default void registerListeners(String plugin, Registrable[] listeners) {
      this.runCommand(plugin, listeners);
   }

   default void registerListener(Object listener) {
      this.registerListeners(new Registrable[]{(Registrable)listener});
   }

   Collection<Player2> getOnlinePlayers();

   Player2 getConsole();

   Sender getSender(Object source);

   default Player2 wrap(Object source) {
      return this.getSender(source);
   }

   default Player2 getPlayer(Object source) {
      return this.getSender(source);
   }

   default Player2 resolve(Object source) {
      return this.getSender(source);
   }

   default Player2 toPlayer(Object source) {
      return this.getSender(source);
   }

   File getDataFolder();

   ResourceWriter loadConfig(File file);

   default ResourceWriter loadYaml(File file) {
      return this.loadConfig(file);
   }

   ResourceWriter getMainConfig();

   default ResourceWriter getStorage() {
      return this.getMainConfig();
   }

   default ExceptionReporter getDatabase() {
      return this.get(ExceptionReporter.class);
   }
}
