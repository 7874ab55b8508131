package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// One command: its name, permission, usage and the services its body uses
abstract class CommandNode implements Command {
   public static final TabCompleteHelper helper = new TabCompleteHelper((DefaultConstructorMarker)null);
   public static final ArgumentParser Companion = ArgumentParser.INSTANCE;
   private final String name;
   protected final BukkitPlugin plugin;

   public abstract void execute(@NotNull Sender sender, @NotNull String[] args);

   /**
    * Console senders are allowed by default; CommandTask turns them away when this returns false.
    */
   public boolean allowsConsole() {
      return true;
   }

   /**
    * Runs off the main thread by default; returning false makes CommandTask run it on the main
    * thread.
    */
   public boolean isAsync() {
      return true;
   }

   @Nullable
   public String getPermission() {
      // For example, the name "ban" gives "welsara.command.ban".
      return "welsara.command." + this.name;
   }

   @NotNull
   public CharSequence getUsage() {
      // Shown by CommandTask when the arguments run out.
      return "/" + this.name + " <player>";
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final BukkitPlugin getPlugin() {
      return this.plugin;
   }

   /**
    * getPlugin, getContext and getPlatform all return the same plugin.
    */
   @NotNull
   public final BukkitPlugin getContext() {
      return this.plugin;
   }

   @NotNull
   public final BukkitPlugin getPlatform() {
      return this.plugin;
   }

   @NotNull
   public final Dependency getDependency() {
      return (Dependency)this.plugin.getModule(Dependency.class);
   }

   @NotNull
   public final DatabaseModule getDatabaseModule() {
      return (DatabaseModule)this.plugin.getModule(DatabaseModule.class);
   }

   /**
    * getDatabaseManager and getDatabase both return the getDatabaseModule module.
    */
   @NotNull
   public final DatabaseManager getDatabaseManager() {
      return this.getDatabaseModule();
   }

   @NotNull
   public final DatabaseModule getDatabase() {
      return this.getDatabaseModule();
   }

   @NotNull
   public final ServerStorage getMessenger() {
      return (ServerStorage)this.plugin.getModule(ServerStorage.class);
   }

   public CommandNode(@NotNull String name, @NotNull BukkitPlugin plugin) {
      this.name = name;
      this.plugin = plugin;
   }
}
