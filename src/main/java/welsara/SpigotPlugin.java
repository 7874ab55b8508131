package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import org.jetbrains.annotations.Nullable;

// the Bukkit/Spigot main class
public class SpigotPlugin extends JavaPlugin implements BukkitPlugin {

   private final PluginState base = new PluginState(this);

   @Override
   public PluginState getState() {
      return this.base;
   }

   @Override
   public final byte getMode() {
      return 0;
   }

   @Override
   public String getPluginVersion() {
      return this.getDescription().getVersion();
   }

   @Override
   public void onEnable() {
      this.enable();
   }

   @Override
   public void onDisable() {
      this.shutdown();
   }

   // commands typed at the console reach the command module as players' do (PlayerCommandListener)
   @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // The label is tried first, then the command's own name; false, which makes Bukkit show the
      // plugin.yml usage, only when neither is known.
      BukkitCommandRegistry dispatcher = this.get(BukkitCommandRegistry.class);
      // an alias of plugin.yml reaches the command under its name
      if (dispatcher.find(label) == null) {
         label = command.getName();
      }
      if (dispatcher.find(label) == null) {
         return false;
      }

      dispatcher.dispatch(sender, command, label, args);
      return true;
   }

   // a player's Tab in a command reaches the command module's completion, as on the proxies
   @Override
   public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
      // The alias is passed as typed, with null as the first argument.
      return this.get(BukkitCommandRegistry.class).tabComplete(null, alias, this.toPlayer(sender), args);
   }

   // the server's ticks time the task, the plug-in's executor runs it
   @Override
   public void scheduleRepeating(Runnable task, long initialDelay, long periodDelay) {
      // Bukkit times the task in ticks (20 is about one second); the timer fires on the main
      // thread and only hands the task to runAsync.
      this.getServer().getScheduler().runTaskTimer(this, () -> this.runAsync(task), initialDelay, periodDelay);
   }

   @Override
   public void runOnMainThread(Runnable task) {
      this.getServer().getScheduler().runTask(this, task);
   }

   public void runSync(Runnable task) {
      this.runOnMainThread(task);
   }

   @Override
   public void cancelTasks() {
      this.getServer().getScheduler().cancelTasks(this);
   }

   @Override
   public Sender getSender(Object source) {
      // A Sender passes through unchanged; anything else must be a CommandSender, or the cast
      // throws ClassCastException.
      if (source instanceof Sender) {
         return (Sender)source;
      }

      CommandSender sender = (CommandSender)source;
      // Wrappers are looked up by sender name; the adapter supplier runs only when wrap needs a
      // new one.
      return this.base.wrap(sender.getName(), sender, () -> new CommandSenderAdapter(this, sender));
   }

   @Override
   public Collection<Sender> getOnlinePlayers() {
      // A new list on every call, so later joins and quits do not change it.
      List<Sender> senders = new ArrayList<>();
      for (Player player : this.getServer().getOnlinePlayers()) {
         senders.add(this.getSender(player));
      }

      return senders;
   }

   @Override
   public Sender getConsole() {
      return this.getSender(this.getServer().getConsoleSender());
   }

   @Override
   public void registerListeners(@Nullable Registrable[] listeners) {
      // A null array does nothing, and entries that are not Bukkit Listeners are skipped.
      if (listeners != null) {
         for (Registrable obj : listeners) {
            if (obj instanceof Listener) {
               this.getServer().getPluginManager().registerEvents((Listener)obj, this);
            }
         }
      }
   }

   @Override
   public void unregisterListeners(@Nullable Registrable[] listeners) {
      if (listeners != null) {
         for (Registrable obj : listeners) {
            if (obj instanceof Listener) {
               HandlerList.unregisterAll((Listener)obj);
            }
         }
      }
   }

   @Override
   public void unregisterAllListeners() {
      // Removes every listener this plug-in registered, not only those passed to
      // registerListeners.
      HandlerList.unregisterAll(this);
   }

   @Override
   public boolean runCommand(String plugin, Registrable[] listeners) {
      // Listeners are registered only when the named plug-in is loaded; otherwise nothing is
      // registered and false is returned.
      if (this.getServer().getPluginManager().getPlugin(plugin) == null) {
         return false;
      }

      this.registerListeners(listeners);
      return true;
   }

   @Override
   public ResourceWriter loadConfig(File file) {
      return new BukkitYamlConfig(this).withDirectory(file);
   }
}
