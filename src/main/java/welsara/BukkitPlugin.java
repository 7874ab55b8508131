package welsara;

import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Host facade. Most defaults are aliases that funnel into getModule, get, getSender, getMode or
 * runAsync.
 */
interface BukkitPlugin {

   PluginState getState();

   String getName();

   String getPluginVersion();

   default PluginModule getModule(Class klass) {
      return this.getState().getComponent(klass);
   }

   /**
    * This is an unchecked cast, so a mismatched component shows up as a ClassCastException where
    * the result is used, not here.
    */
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

   default PluginHelper getServices() {
      return this.getState().eventHandler;
   }

   // the one command module of this host
   default CommandHandler getRegistry() {
      return (CommandHandler)this.getModule(CommandHandler.class);
   }

   default CommandHandler getCommandMap() {
      return this.getRegistry();
   }

   /**
    * getPlatformType, getVersion and getSchedulerMode all return this same byte.
    */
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

   /**
    * Every scheduling alias, runOnMainThread included, ends in PluginState.execute, so none of
    * them picks a thread of its own.
    */
   default void runAsync(Runnable task) {
      this.getState().execute(task);
   }

   default void schedule(Runnable task) {
      this.runAsync(task);
   }

   default void runTask(Runnable task) {
      this.runAsync(task);
   }

   default void runOnMainThread(Runnable task) {
      this.runAsync(task);
   }

   void scheduleRepeating(Runnable task, long initialDelay, long periodDelay);

   void cancelTasks();

   default boolean isEnabled() {
      return this.getState().enabled.get();
   }

   default boolean isShuttingDown() {
      return this.getState().stopping.get();
   }

   default boolean isDebug() {
      return ((Dependency)this.getModule(Dependency.class)).isDebug();
   }

   default void debug(String message) {
      ((Dependency)this.getModule(Dependency.class)).debug(message);
   }

   Logger getLogger();

   /**
    * This only asks the module whether it is active; it starts nothing.
    */
   default boolean enableModule(PluginModule module) {
      return module.isActive();
   }

   default void enable() {
      this.getState().start();
   }

   default void shutdown() {
      this.getState().stop();
   }

   default void disable() {
      this.shutdown();
   }

   void registerListeners(Registrable[] listeners);

   void unregisterListeners(Registrable[] listeners);

   void unregisterAllListeners();

   boolean runCommand(String plugin, Registrable[] listeners);

   /**
    * The boolean that runCommand returns is dropped.
    */
   default void registerListeners(String plugin, Registrable[] listeners) {
      this.runCommand(plugin, listeners);
   }

   default void registerListener(Object listener) {
      this.registerListeners(new Registrable[]{(Registrable)listener});
   }

   Collection<Sender> getOnlinePlayers();

   Sender getConsole();

   Sender getSender(Object source);

   default Sender wrap(Object source) {
      return this.getSender(source);
   }

   default Sender getPlayer(Object source) {
      return this.getSender(source);
   }

   default Sender toPlayer(Object source) {
      return this.getSender(source);
   }

   File getDataFolder();

   ResourceWriter loadConfig(File file);

   /**
    * Builds a fresh loadConfig on config.yml in the data folder on each call; getStorage returns
    * the same thing.
    */
   default ResourceWriter getMainConfig() {
      return this.loadConfig(new File(this.getDataFolder(), "config.yml"));
   }

   default ResourceWriter getStorage() {
      return this.getMainConfig();
   }

   default DatabaseModule getDatabase() {
      return this.get(DatabaseModule.class);
   }
}
