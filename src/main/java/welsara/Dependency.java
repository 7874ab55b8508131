package welsara;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The settings module: config.yml (Config), messages.yml (Messages, through MessagesLoader), templates.yml
// (TemplateLoader), the debug level and logging. Settings is its concrete class.
abstract class Dependency extends PluginModule {
   private Config config;
   private TemplateLoader punishments;
   private final ToggleState toggleState = new ToggleState();

   public Dependency(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   /**
    * onEnable and enable both go through load, so calling either again does not reread the files.
    */
   @Override
   public void onEnable() {
      this.load();
   }

   public final void enable() {
      this.load();
   }

   // Loads the three files once; restart() reads them again.
   public final void load() {
      // Only attach assigns config; as long as it stays null, every load call reads all three
      // files again.
      if (this.config == null) {
         this.reload();
      }
   }

   @Override
   public void restart() {
      this.reload();
   }

   private void reload() {
      // config.yml is put into the data folder before it is read.
      ResourceWriter.extractResource(this.plugin.getDataFolder(), "config.yml", false);
      ResourceWriter file = this.plugin.getMainConfig();
      // A broken config.yml is logged, not rethrown; the Config below is still built from the same
      // file object.
      try {
         file.copy();
      } catch (Exception e) {
         this.error("Could not load config.yml", e);
         this.plugin.getLogger().severe("config.yml could not be read; fix it or delete it to get the defaults back. The default settings are used until then.");
      }
      // The new Config is not kept here; the config field changes only through attach.
      new Config(this.plugin, file);
      new MessagesLoader(this.plugin, null, 2, null).load();
      // Messages load before the templates; restart replaces punishments with a fresh
      // TemplateLoader.
      this.punishments = new TemplateLoader(this.plugin, null, false, 6, null).load();
   }

   public final void attach(@NotNull Config config) {
      this.config = config;
   }

   public final Config getConfig() {
      return this.config;
   }

   public final Config getSettings() {
      return this.config;
   }

   public final TemplateLoader getPunishments() {
      return this.punishments;
   }

   /**
    * The method reference binds the TemplateLoader held now. A supplier taken before restart keeps
    * reading the old one, and a call before the first load throws NullPointerException.
    */
   public final Supplier getReasons() {
      return this.punishments::getPunishments;
   }

   public final ToggleState getToggleState() {
      return this.toggleState;
   }

   public final boolean isVaultServiceListenerEnabled() {
      return this.config.isVaultServiceListenerEnabled();
   }

   /**
    * The flag is ignored.
    */
   public final void setFirstRun(boolean firstRun) {
   }

   // The server the player is on; on Bukkit this server's name.
   public final String resolveServer(@NotNull Sender player, @Nullable Object event) {
      String server = player.getServerName();
      return server != null ? server : this.config.getServerName();
   }

   // debug_level of config.yml is at least the given level
   public final boolean isLevel(byte level) {
      // False while no Config is attached, so all debug output stays off until then.
      return this.config != null && this.config.getDebugLevel() >= level;
   }

   /**
    * These aliases all test the same threshold; isDebug and its aliases use level 1.
    */
   public final boolean isDebugging(byte level) {
      return this.isLevel(level);
   }

   public final boolean isEnabled(byte level) {
      return this.isLevel(level);
   }

   public final boolean setMode(byte level) {
      return this.isLevel(level);
   }

   public final boolean isDebug() {
      return this.isLevel((byte) 1);
   }

   public final boolean isDebugEnabled() {
      return this.isDebug();
   }

   public final boolean isAvailable() {
      return this.isDebug();
   }

   public final void log(@Nullable Object message) {
      this.plugin.getLogger().info(String.valueOf(message));
   }

   /**
    * Adds the "[Debug] " prefix and needs debug_level 1 or more.
    */
   public final void debug(@Nullable Object message) {
      if (this.isDebug()) {
         this.log("[Debug] " + message);
      }
   }

   public final void logAt(byte level, @Nullable String message) {
      if (this.isLevel(level)) {
         this.log(message);
      }
   }

   /**
    * Logged only in debug mode.
    */
   public final void setMessage(@Nullable CharSequence message) {
      this.debug("Lockdown ended: " + message);
   }

   /**
    * Always logs at severe and prints the stack trace, whatever the debug level.
    */
   public final void error(@Nullable String message, @NotNull Throwable thrown) {
      this.plugin.getLogger().severe(message + ": " + thrown);
      thrown.printStackTrace();
   }

   public final void logError(@Nullable String message, @NotNull Throwable thrown) {
      this.error(message, thrown);
   }

   // With the stack trace when debug_level is at least the given level, else one line.
   public final void log(byte level, @NotNull Throwable thrown) {
      this.plugin.getLogger().warning(thrown.toString());
      if (this.isLevel(level)) {
         thrown.printStackTrace();
      }
   }

   /**
    * Mask bit 2 marks level as left out. It then becomes 0, so the trace prints at any debug_level
    * of 0 or more.
    */
   public static void handleError$default(Dependency dependency, Throwable thrown, int level, int mask, Object marker) {
      if ((mask & 2) != 0) {
         level = 0;
      }
      dependency.log((byte) level, thrown);
   }

   public static void logError$default(Dependency dependency, Throwable thrown, int level, int mask, Object marker) {
      handleError$default(dependency, thrown, level, mask, marker);
   }

   public static void log$default(Dependency dependency, Throwable thrown, int level, int mask, Object marker) {
      handleError$default(dependency, thrown, level, mask, marker);
   }
}
