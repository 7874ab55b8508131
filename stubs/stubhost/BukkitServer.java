// Stand-in Bukkit server: plugin manager calling @EventHandler methods, scheduler, players, console and Vault's permission and chat services.
package stubhost;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class BukkitServer implements Host, Server, PluginManager, BukkitScheduler, ServicesManager {
    private final Launcher launcher;
    private final Map<String, BukkitPlayer> players = new ConcurrentHashMap<>();
    // the names of the players who joined, for their offline players
    private final Map<UUID, String> seen = new ConcurrentHashMap<>();
    // plugin.yml's command names and aliases -> command name
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final HandlerList handlers = new HandlerList();
    private final ConsoleCommandSender console = new Console();
    private final Permission vault = new VaultPermission();
    private final Chat chat = new VaultChat();
    private JavaPlugin plugin;

    BukkitServer(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void enable() throws Exception {
        Map<String, Object> yml = Launcher.descriptor("plugin.yml");
        ((Map<?, ?>) yml.get("commands")).forEach((command, entry) -> {
            this.aliases.put(String.valueOf(command), String.valueOf(command));
            Object aliases = entry instanceof Map ? ((Map<?, ?>) entry).get("aliases") : null;
            if (aliases instanceof List) {
                ((List<?>) aliases).forEach(alias -> this.aliases.put(String.valueOf(alias), String.valueOf(command)));
            }
        });
        // Without a main entry this falls back to a fixed class; Bukkit refuses a plugin.yml that
        // lacks main.
        String main = String.valueOf(yml.getOrDefault("main", "welsara.SpigotPlugin"));
        String name = String.valueOf(yml.get("name"));
        this.plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        Method init = JavaPlugin.class.getDeclaredMethod("init", Server.class, PluginDescriptionFile.class, File.class, Logger.class);
        init.setAccessible(true);
        init.invoke(this.plugin, this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))),
                new File(this.launcher.pluginsFolder, name), Launcher.logger(name));
        this.setEnabled(true);
    }

    private void setEnabled(boolean enabled) {
        this.launcher.tasks.onMain(() -> {
            try {
                Method method = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
                method.setAccessible(true);
                method.invoke(this.plugin, enabled);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        });
    }

    @Override
    public void disable() {
        this.setEnabled(false);
        this.cancelTasks(this.plugin);
        HandlerList.unregisterAll(this.plugin);
    }

    @Override
    public Object plugin() {
        return this.plugin;
    }

    @Override
    public void console(String commandLine) {
        this.launcher.tasks.onMain(() -> this.dispatchCommand(this.console, commandLine));
    }

    @Override
    public void command(String name, String commandLine) {
        BukkitPlayer player = this.online(name);
        if (player != null) {
            this.launcher.tasks.onMain(() -> {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + commandLine);
                this.callEvent(event);
                if (!event.isCancelled()) {
                    // The command runs from commandLine even if a listener changed the event's
                    // message; a Bukkit server dispatches the event's message instead.
                    this.dispatchCommand(player, commandLine);
                }
            });
        }
    }

    // the server's tab completion: the plug-in's onTabComplete for the command of its plugin.yml that has the label as name or alias
    @Override
    public List<String> tab(String name, String commandLine) {
        BukkitPlayer player = this.online(name);
        if (player == null) {
            return null;
        }
        String[] words = commandLine.split(" ", -1);
        String label = words[0].toLowerCase(Locale.ROOT);
        List<String> suggestions = new ArrayList<>();
        this.launcher.tasks.onMain(() -> {
            String command = this.aliases.get(label);
            // A null from onTabComplete gives no suggestions here; Bukkit then falls back to the
            // names of online players.
            List<String> completed = command == null ? null
                    : this.plugin.onTabComplete(player, new Command(command) {}, label, Arrays.copyOfRange(words, 1, words.length));
            if (completed != null) {
                suggestions.addAll(completed);
            }
        });
        return suggestions;
    }

    @Override
    public void join(String name, String ip) throws Exception {
        InetAddress address = InetAddress.getByName(ip);
        UUID uuid = Launcher.offlineUuid(name);
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, address, uuid);
        this.callEvent(pre);
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            this.launcher.refused(name, pre.getKickMessage());
            return;
        }
        this.launcher.tasks.onMain(() -> {
            BukkitPlayer player = new BukkitPlayer(name, uuid, new InetSocketAddress(address, 25565));
            PlayerLoginEvent login = new PlayerLoginEvent(player);
            this.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                this.launcher.refused(name, login.getKickMessage());
                return;
            }
            this.players.put(name.toLowerCase(Locale.ROOT), player);
            this.seen.put(uuid, name);
            // No PlayerJoinEvent is fired after login here, unlike on a Bukkit server.
            this.launcher.print(name + " joined");
        });
    }

    @Override
    public void chat(String name, String text) {
        BukkitPlayer player = this.online(name);
        if (player != null) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            this.callEvent(event);
            // Only prints the line; Bukkit formats it with the event's format and sends it to the
            // event's recipients.
            if (!event.isCancelled()) {
                this.launcher.print(name + " says: " + text);
            }
        }
    }

    @Override
    public void connect(String name, String server) {
        this.launcher.print("a Bukkit server has no other servers to connect to");
    }

    @Override
    public void quit(String name) {
        BukkitPlayer player = this.online(name);
        if (player != null) {
            // No PlayerQuitEvent is fired here, unlike on a Bukkit server.
            this.remove(player);
            this.launcher.print(name + " left");
        }
    }

    private void remove(BukkitPlayer player) {
        this.players.remove(player.name.toLowerCase(Locale.ROOT), player);
    }

    private BukkitPlayer online(String name) {
        BukkitPlayer player = this.players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            this.launcher.print(name + " is not online");
        }
        return player;
    }

    // Server

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(this.players.values());
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this.console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public boolean isPrimaryThread() {
        return this.launcher.tasks.isMain();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        // every command reaches the plug-in's onCommand as the command of its plugin.yml that has the label as name or alias
        String name = this.aliases.getOrDefault(label, label);
        // Neither plugin.yml permissions nor usage messages apply here. Bukkit checks the
        // command's permission before onCommand; when onCommand returns false, it sends the usage
        // text and still reports the command as handled.
        if (this.plugin.onCommand(sender, new Command(name) {}, label, Arrays.copyOfRange(words, 1, words.length))) {
            return true;
        }
        this.launcher.print("unknown command: /" + commandLine);
        return false;
    }

    private Player getPlayer(UUID id) {
        for (BukkitPlayer player : this.players.values()) {
            if (player.uuid.equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = this.getPlayer(id);
        return player != null ? player : new OfflinePlayer() {
            @Override
            public String getName() {
                return BukkitServer.this.seen.get(id);
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public boolean isOnline() {
                return false;
            }
        };
    }

    // PluginManager: handlers run in priority order, as Bukkit's do

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    continue;
                }
                method.setAccessible(true);
                Class<?> eventType = method.getParameterTypes()[0];
                // All handlers share one list and are filtered by event type on each call, where
                // Bukkit keeps one HandlerList per event class.
                this.handlers.register(new RegisteredListener(listener, (target, event) -> {
                    if (eventType.isInstance(event)) {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new EventException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }, annotation.priority(), owner, annotation.ignoreCancelled()));
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        // Names match ignoring case here; Bukkit's lookup is case-sensitive.
        return this.plugin != null && this.plugin.getName().equalsIgnoreCase(name) ? this.plugin : null;
    }

    private void callEvent(Event event) {
        RegisteredListener[] listeners = this.handlers.getRegisteredListeners();
        Arrays.sort(listeners, Comparator.comparing(RegisteredListener::getPriority));
        for (RegisteredListener listener : listeners) {
            try {
                listener.callEvent(event);
            } catch (EventException e) {
                new IllegalStateException("Could not pass event " + event.getClass().getSimpleName() + " to welsara", e.getCause()).printStackTrace();
            }
        }
    }

    // BukkitScheduler: a tick is 50 ms

    @Override
    public BukkitTask runTask(Plugin owner, Runnable task) {
        return this.launcher.tasks.schedule(owner, task, 0L, 0L, true);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin owner, Runnable task, long delay, long period) {
        return this.launcher.tasks.schedule(owner, task, delay * 50L, Math.max(1L, period) * 50L, true);
    }

    @Override
    public void cancelTasks(Plugin owner) {
        this.launcher.tasks.cancel(owner);
    }

    // ServicesManager: Vault's permission and chat services, answered from the launcher's grants, prefixes and suffixes

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // For the Permission and Chat types this always yields the built-in services, although no
        // plug-in registered them; Bukkit gives null until some plug-in registers a provider.
        Object provider = service.isInstance(this.vault) ? this.vault : service.isInstance(this.chat) ? this.chat : null;
        return provider != null ? new RegisteredServiceProvider<>((T) provider) : null;
    }

    private final class VaultPermission extends Permission {
        @Override
        public String getName() {
            return "stubhost";
        }

        @Override
        public boolean hasGroupSupport() {
            return false;
        }

        @Override
        public String[] getPlayerGroups(String world, OfflinePlayer player) {
            return new String[0];
        }

        @Override
        public boolean playerHas(String world, OfflinePlayer player, String permission) {
            return player.getName() != null && BukkitServer.this.launcher.hasPermission(player.getName(), permission);
        }

        @Override
        public String getPrimaryGroup(Player player) {
            return "default";
        }
    }

    private final class VaultChat extends Chat {
        @Override
        public String getPlayerPrefix(String world, OfflinePlayer player) {
            return player.getName() != null ? BukkitServer.this.launcher.meta("prefix", player.getName()) : "";
        }

        @Override
        public String getPlayerPrefix(Player player) {
            return this.getPlayerPrefix(null, player);
        }

        @Override
        public String getPlayerSuffix(String world, OfflinePlayer player) {
            return player.getName() != null ? BukkitServer.this.launcher.meta("suffix", player.getName()) : "";
        }

        @Override
        public String getPlayerSuffix(Player player) {
            return this.getPlayerSuffix(null, player);
        }

        @Override
        public String getGroupPrefix(String world, String group) {
            return "";
        }

        @Override
        public String getGroupSuffix(String world, String group) {
            return "";
        }
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            BukkitServer.this.launcher.say("console", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }

    private final class BukkitPlayer implements Player {
        private final String name;
        private final UUID uuid;
        private final InetSocketAddress address;

        BukkitPlayer(String name, UUID uuid, InetSocketAddress address) {
            this.name = name;
            this.uuid = uuid;
            this.address = address;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getDisplayName() {
            return this.name;
        }

        @Override
        public UUID getUniqueId() {
            return this.uuid;
        }

        @Override
        public InetSocketAddress getAddress() {
            return this.address;
        }

        @Override
        public boolean isOnline() {
            return BukkitServer.this.players.get(this.name.toLowerCase(Locale.ROOT)) == this;
        }

        @Override
        public World getWorld() {
            return () -> "world";
        }

        @Override
        public void sendMessage(String message) {
            BukkitServer.this.launcher.say(this.name, message);
        }

        @Override
        public boolean hasPermission(String node) {
            return BukkitServer.this.launcher.hasPermission(this.name, node);
        }

        @Override
        public void kickPlayer(String message) {
            // No PlayerKickEvent is fired here, so listeners cannot cancel the kick as they can on
            // a Bukkit server.
            BukkitServer.this.launcher.kicked(this.name, message);
            BukkitServer.this.remove(this);
        }

        /**
         * Sends nothing; a Bukkit server delivers the bytes to the player on that channel.
         */
        @Override
        public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        }

        @Override
        public Player.Spigot spigot() {
            return new Player.Spigot() {
                @Override
                public void sendMessage(BaseComponent... components) {
                    // Components are flattened to plain text, dropping colours and click actions,
                    // where Spigot sends them as chat components.
                    BukkitPlayer.this.sendMessage(BaseComponent.toPlainText(components));
                }
            };
        }
    }
}
