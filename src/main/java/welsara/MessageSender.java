package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Base of the background tasks; its companion (ChatHandler) answers the sender of the running command
abstract class MessageSender implements Runnable {
   /**
    * Holds the sender of the command running on this thread. The constructor reads it once, so a
    * task must be created while it is set.
    */
   private static final ThreadLocal threadLocal = new ThreadLocal();
   private static final ChatSettings chatSettings = new ChatSettings();
   /**
    * All six constants name the same ChatHandler object, so any of them may be used.
    */
   public static final ChatHandler CHAT = new ChatHandler((DefaultConstructorMarker)null);
   public static final ChatHandler HANDLER = CHAT;
   public static final ChatHandler chat = CHAT;
   public static final ChatHandler sender = CHAT;
   public static final ChatHandler INSTANCE = CHAT;
   public static final ChatHandler Companion = CHAT;
   protected final BukkitPlugin plugin;
   private final Sender commandSender;

   // the sender of the command running on this thread
   @NotNull
   public static final ThreadLocal getThreadLocal() {
      return threadLocal;
   }

   @NotNull
   public static final ChatSettings getChatSettings() {
      return chatSettings;
   }

   // MuteCheck is a MessageSender that is never run
   @Override
   public void run() {
   }

   /**
    * Hands this task to the plugin. run() does nothing here, so a subclass supplies the work.
    */
   public void schedule() {
      this.plugin.schedule(this);
   }

   public void onComplete() {
   }

   @NotNull
   public final BukkitPlugin getPlugin() {
      return this.plugin;
   }

   @NotNull
   public final BukkitPlugin getScheduler() {
      return this.plugin;
   }

   @NotNull
   public final BukkitPlugin getRegistry() {
      return this.plugin;
   }

   @NotNull
   public final BukkitPlugin getPlayerResolver() {
      return this.plugin;
   }

   /**
    * Null when no sender was set at construction. MessageUtil.send then answers the console.
    */
   @Nullable
   public final Sender getSender() {
      return this.commandSender;
   }

   @NotNull
   public final Dependency getDependency() {
      return (Dependency)this.plugin.getModule(Dependency.class);
   }

   @NotNull
   public final Config getConfig() {
      return this.getDependency().getConfig();
   }

   @NotNull
   public final PunishmentCache getPunishmentCache() {
      return (PunishmentCache)this.plugin.getModule(PunishmentCache.class);
   }

   @NotNull
   public final DatabaseModule getDatabase() {
      return (DatabaseModule)this.plugin.getModule(DatabaseModule.class);
   }

   @NotNull
   public final DatabaseManager getDatabaseManager() {
      return this.getDatabase();
   }

   @NotNull
   public final ServerStorage getMessenger() {
      return (ServerStorage)this.plugin.getModule(ServerStorage.class);
   }

   @NotNull
   public final ServerStorage getMessageService() {
      return this.getMessenger();
   }

   public MessageSender(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
      // Captured at construction, not when the task runs. A task built on a thread with nothing
      // set gets null.
      this.commandSender = (Sender)threadLocal.get();
   }
}
