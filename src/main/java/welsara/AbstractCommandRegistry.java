package welsara;

import com.velocitypowered.api.command.CommandManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.plugin.Plugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The command module: holds every command,
// finds one by name, checks the permission and runs it off the main thread; the platform subclasses register it
abstract class AbstractCommandRegistry extends PluginModule implements CommandHandler, PluginListener {
   protected final BukkitPlugin context;
   /**
    * Insertion order is kept, so getCommands lists commands in createCommands order; a second
    * command with the same name replaces the first in its place.
    */
   private final Map<String, Command> nodes = new LinkedHashMap();

   @NotNull
   public List<Command> createCommands() {
      BukkitPlugin plugin = this.plugin;
      return Arrays.asList(new PunishmentHistoryCommand(plugin), new IpHistoryCommand(plugin), new DupeIpCommand(plugin),
              new IpReportCommand(plugin), new CheckBanCommand(plugin), new CheckWarnCommand(plugin),
              new LastSeenCommand(plugin), new ClearChatCommand(plugin), new ToggleNotifyCommand(plugin),
              new LockdownCommand(plugin), new AdminCommand(plugin), new PunishCommand(plugin));
   }

   @Override
   public void onEnable() {
      this.enable();
   }

   public void enable() {
      for (Command command : this.createCommands()) {
         // Commands are keyed by getName only, so findCommand matches exact names and never
         // aliases.
         this.nodes.put(command.getName(), command);
      }
   }

   // Registers a platform wrapper of a command with the proxy
   public void register(@Nullable Command command) {
      // Only BungeeCommand and RegisteredCommand wrappers are registered; any other value, null
      // included, is ignored.
      if (command instanceof BungeeCommand) {
         ((Plugin)this.plugin).getProxy().getPluginManager().registerCommand((Plugin)this.plugin, (BungeeCommand)command);
      } else if (command instanceof RegisteredCommand) {
         RegisteredCommand wrapper = (RegisteredCommand)command;
         CommandManager manager = ((VelocityPlugin)this.plugin).getServer().getCommandManager();
         // Velocity registers the wrapper under its own name plus its aliases.
         manager.register(manager.metaBuilder(wrapper.getName()).aliases(wrapper.getAliases()).build(), wrapper);
      }
   }

   public void addSubcommand(@Nullable Command command) {
      this.register(command);
   }

   @NotNull
   public Collection getTabCompletions() {
      // A fresh copy, so callers cannot change the registry through the returned collection.
      return new ArrayList(this.nodes.values());
   }

   @NotNull
   public Collection<Command> getCommands() {
      return (Collection<Command>)this.getTabCompletions();
   }

   @Nullable
   public Command findCommand(@NotNull String name) {
      return this.nodes.get(name);
   }

   @Nullable
   public Command getNode(@NotNull String name) {
      return this.findCommand(name);
   }

   @Nullable
   @Override
   public Command getCommand(@NotNull String name) {
      return this.findCommand(name);
   }

   @Override
   public void execute(@NotNull Command command, @NotNull Sender sender, @NotNull String[] args) {
      this.dispatch(command, sender, args);
   }

   public void dispatch(@NotNull Command command, @NotNull Sender sender, @NotNull String[] args) {
      this.dispatch(sender, command.getName(), args);
   }

   public void dispatch(@NotNull Sender sender, @NotNull String label, @NotNull String[] args) {
      this.handleCommand(sender, label, args);
   }

   // Blank arguments are dropped; an unknown label is a punishment action for the fallback command
   public void handleCommand(@NotNull Sender sender, @NotNull String label, @NotNull String[] args) {
      // Blank arguments are removed before either path, e.g. ["a", " ", "b"] becomes ["a", "b"].
      List<String> kept = new ArrayList();
      for (String arg : args) {
         if (!arg.isBlank()) {
            kept.add(arg);
         }
      }

      String[] filtered = kept.toArray(new String[0]);
      // Every stored command must be a CommandNode for this cast.
      CommandNode command = (CommandNode)this.findCommand(label);
      if (command == null) {
         // No permission check happens on this path, and a command named "punish" must be
         // registered to take the rewritten arguments.
         this.plugin.runAsync(new CommandTask(sender, ArgumentParser.parse(CommandNode.helper, label, filtered), (CommandNode)this.findCommand("punish"), label));
         return;
      }

      String permission = command.getPermission();
      // A null permission lets every sender run the command.
      if (permission != null && !sender.hasPermission(permission)) {
         MessageSender.CHAT.handleChatMessage(sender, Messages.NO_PERMISSION);
         return;
      }

      // Returns before the command has run.
      this.plugin.runAsync(new CommandTask(sender, filtered, command, label));
   }

   @NotNull
   public List tabComplete(@Nullable Command command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args) {
      // the permission BungeeCommandRegistry and VelocityCommandRegistry check: welsara.tabcomplete
      return args.length != 0 && sender.hasPermission(StringCipher.decode("", 1634980039)) ?
              CommandNode.helper.tabComplete(command, alias, sender, this.plugin, args) : CollectionUtils.emptyList();
   }

   @NotNull
   @Override
   public List suggest(@Nullable Command command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args) {
      return this.tabComplete(command, alias, sender, args);
   }

   public AbstractCommandRegistry(@NotNull BukkitPlugin plugin) {
      super(plugin);
      this.context = plugin;
   }
}
