// Stand-in Velocity proxy: command manager, event manager calling @Subscribe methods, players, servers, console and scheduler.
package stubhost;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.google.inject.Inject;
import com.velocitypowered.api.command.Command;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.ConsoleCommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;

import net.kyori.adventure.text.Component;

final class VelocityProxy implements Host, ProxyServer, CommandManager, EventManager, PluginManager, Scheduler, ProxyConfig {
    private static final String DEFAULT_SERVER = "lobby";

    private final Launcher launcher;
    private final Map<String, VelocityServer> servers = new LinkedHashMap<>();
    private final Map<String, VelocityPlayer> players = new ConcurrentHashMap<>();
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final ConsoleCommandSource console = new ConsoleCommandSource() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(Component message) {
            VelocityProxy.this.launcher.say("console", Launcher.legacy(message));
        }
    };
    private Object plugin;
    private PluginContainer container;

    VelocityProxy(Launcher launcher) {
        this.launcher = launcher;
        for (String name : new String[] {DEFAULT_SERVER, "survival", "creative"}) {
            this.servers.put(name, new VelocityServer(new ServerInfo(name,
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566 + this.servers.size()))));
        }
    }

    @Override
    public void enable() throws Exception {
        Map<String, Object> json = Launcher.descriptor("velocity-plugin.json");
        String id = String.valueOf(json.get("id"));
        String version = String.valueOf(json.get("version"));
        // Only a constructor taking exactly ProxyServer, an slf4j Logger and a Path, in that
        // order, is found; Velocity's Guice injector accepts any injectable parameters.
        Constructor<?> constructor = Class.forName(String.valueOf(json.getOrDefault("main", "welsara.VelocityPlugin")))
                .getConstructor(ProxyServer.class, org.slf4j.Logger.class, Path.class);
        // as the proxy's injector: only an @Inject constructor, and the data folder only for a @DataDirectory Path
        if (!constructor.isAnnotationPresent(Inject.class) || !constructor.getParameters()[2].isAnnotationPresent(DataDirectory.class)) {
            throw new IllegalStateException("No @Inject constructor with a @DataDirectory Path in " + constructor.getDeclaringClass().getName());
        }
        this.plugin = constructor.newInstance(this, new PrintLogger(id), new File(this.launcher.pluginsFolder, id).toPath());
        PluginDescription description = new PluginDescription() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public Optional<String> getName() {
                return Optional.of(String.valueOf(json.get("name")));
            }

            @Override
            public Optional<String> getVersion() {
                return Optional.of(version);
            }

            // Always empty here; Velocity reports the dependencies listed in velocity-plugin.json.
            @Override
            public Collection<PluginDependency> getDependencies() {
                return List.of();
            }
        };
        this.container = new PluginContainer() {
            @Override
            public PluginDescription getDescription() {
                return description;
            }
        };
        this.register(this.plugin, this.plugin);
        this.fire(new ProxyInitializeEvent());
    }

    @Override
    public void disable() {
        this.fire(new ProxyShutdownEvent());
        this.unregisterListeners(this.plugin);
        for (ScheduledTask task : this.tasksByPlugin(this.plugin)) {
            task.cancel();
        }
    }

    @Override
    public Object plugin() {
        return this.plugin;
    }

    @Override
    public void console(String commandLine) {
        this.execute(this.console, commandLine);
    }

    @Override
    public void command(String name, String commandLine) {
        VelocityPlayer player = this.online(name);
        if (player != null) {
            this.execute(player, commandLine);
        }
    }

    private boolean execute(CommandSource source, String commandLine) {
        CommandExecuteEvent event = this.fire(new CommandExecuteEvent(source, commandLine)).join();
        if (!event.getResult().isAllowed()) {
            return true;
        }
        String[] words = commandLine.trim().split("\\s+");
        String alias = words[0].toLowerCase(Locale.ROOT);
        Command command = this.commands.get(alias);
        if (command instanceof SimpleCommand) {
            SimpleCommand.Invocation invocation = new Invocation(source, Arrays.copyOfRange(words, 1, words.length));
            if (((SimpleCommand) command).hasPermission(invocation)) {
                ((SimpleCommand) command).execute(invocation);
                return true;
            }
        }
        // Velocity would forward a player's line it cannot run to the backend server; here it is
        // only printed as unknown.
        this.launcher.print("unknown command: /" + commandLine);
        return false;
    }

    // Velocity's tab completion: the registered SimpleCommand's suggest, if the player may use the command
    @Override
    public List<String> tab(String name, String commandLine) {
        VelocityPlayer player = this.online(name);
        if (player == null) {
            return null;
        }
        String[] words = commandLine.split(" ", -1);
        Command command = this.commands.get(words[0].toLowerCase(Locale.ROOT));
        SimpleCommand.Invocation invocation = new Invocation(player, Arrays.copyOfRange(words, 1, words.length));
        return command instanceof SimpleCommand && ((SimpleCommand) command).hasPermission(invocation)
                ? ((SimpleCommand) command).suggest(invocation) : List.of();
    }

    private record Invocation(CommandSource source, String[] arguments) implements SimpleCommand.Invocation {
    }

    /**
     * Only ServerPreConnectEvent is fired on join; Velocity first fires PreLoginEvent, LoginEvent,
     * PostLoginEvent and PlayerChooseInitialServerEvent.
     */
    @Override
    public void join(String name, String ip) throws Exception {
        VelocityPlayer player = new VelocityPlayer(name, new InetSocketAddress(InetAddress.getByName(ip), 25565));
        this.players.put(name.toLowerCase(Locale.ROOT), player);
        player.active = true;
        // a disconnect before the first server is reached is a refused join
        player.joining = true;
        this.connect(player, this.servers.get(DEFAULT_SERVER));
        player.joining = false;
        if (player.active && player.server == null) {
            this.remove(player);
            this.launcher.refused(name, "Unable to connect you to " + DEFAULT_SERVER);
        } else if (player.active) {
            this.launcher.print(name + " joined");
        }
    }

    @Override
    public void chat(String name, String text) {
        VelocityPlayer player = this.online(name);
        if (player != null && this.fire(new PlayerChatEvent(player, text)).join().getResult().isAllowed()) {
            this.launcher.print(name + " says: " + text);
        }
    }

    @Override
    public void connect(String name, String server) {
        VelocityPlayer player = this.online(name);
        VelocityServer target = this.servers.get(server.toLowerCase(Locale.ROOT));
        if (player != null && target == null) {
            this.launcher.print("no server named " + server + " (servers: " + String.join(", ", this.servers.keySet()) + ")");
        } else if (player != null) {
            this.connect(player, target);
        }
    }

    /**
     * Velocity also fires ServerConnectedEvent and ServerPostConnectEvent after a switch; this
     * stub fires neither.
     */
    private void connect(VelocityPlayer player, VelocityServer target) {
        ServerPreConnectEvent event = this.fire(new ServerPreConnectEvent(player, target)).join();
        Optional<RegisteredServer> result = event.getResult().getServer();
        if (result.isPresent() && player.active) {
            player.server = (VelocityServer) result.get();
            if (!player.joining) {
                this.launcher.print(player.name + " connected to " + player.server.info.getName());
            }
        }
    }

    /**
     * No DisconnectEvent is fired here, unlike Velocity.
     */
    @Override
    public void quit(String name) {
        VelocityPlayer player = this.online(name);
        if (player != null) {
            this.remove(player);
            this.launcher.print(name + " left");
        }
    }

    private void remove(VelocityPlayer player) {
        this.players.remove(player.name.toLowerCase(Locale.ROOT), player);
        player.active = false;
        player.server = null;
    }

    private VelocityPlayer online(String name) {
        VelocityPlayer player = this.players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            this.launcher.print(name + " is not online");
        }
        return player;
    }

    // ProxyServer

    @Override
    public Collection<Player> getAllPlayers() {
        return new ArrayList<>(this.players.values());
    }

    @Override
    public ConsoleCommandSource getConsoleCommandSource() {
        return this.console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public EventManager getEventManager() {
        return this;
    }

    @Override
    public CommandManager getCommandManager() {
        return this;
    }

    @Override
    public Scheduler getScheduler() {
        return this;
    }

    @Override
    public ProxyConfig getConfiguration() {
        return this;
    }

    /**
     * Fixed to false; Velocity takes this from online-mode in its configuration.
     */
    @Override
    public boolean isOnlineMode() {
        return false;
    }

    // CommandManager

    @Override
    public CommandMeta.Builder metaBuilder(String alias) {
        List<String> aliases = new ArrayList<>(List.of(alias));
        return new CommandMeta.Builder() {
            @Override
            public CommandMeta.Builder aliases(String... more) {
                aliases.addAll(Arrays.asList(more));
                return this;
            }

            @Override
            public CommandMeta build() {
                return () -> aliases;
            }
        };
    }

    @Override
    public void register(CommandMeta meta, Command command) {
        for (String alias : meta.getAliases()) {
            this.commands.put(alias.toLowerCase(Locale.ROOT), command);
        }
    }

    @Override
    public CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine) {
        return CompletableFuture.completedFuture(this.execute(source, cmdLine));
    }

    // EventManager: handlers are called on the firing thread, in @Subscribe order

    private static final class Subscriber {
        final Object plugin;
        final Object listener;
        final Method method;
        final Subscribe annotation;

        Subscriber(Object plugin, Object listener, Method method, Subscribe annotation) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }

    @Override
    public void register(Object owner, Object listener) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe annotation = method.getAnnotation(Subscribe.class);
                if (annotation != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    this.subscribers.add(new Subscriber(owner, listener, method, annotation));
                }
            }
        }
        this.subscribers.sort(Comparator.comparing(subscriber -> subscriber.annotation.order()));
    }

    /**
     * Velocity runs handlers on its own executor and completes the future later; here it is
     * already complete.
     */
    private <E> CompletableFuture<E> fire(E event) {
        for (Subscriber subscriber : this.subscribers) {
            if (subscriber.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    subscriber.method.invoke(subscriber.listener, event);
                } catch (ReflectiveOperationException e) {
                    new IllegalStateException("Couldn't pass " + event.getClass().getSimpleName() + " to welsara",
                            e.getCause() != null ? e.getCause() : e).printStackTrace();
                }
            }
        }
        return CompletableFuture.completedFuture(event);
    }

    @Override
    public void unregisterListeners(Object owner) {
        this.subscribers.removeIf(subscriber -> subscriber.plugin == owner);
    }

    @Override
    public void unregisterListener(Object owner, Object listener) {
        this.subscribers.removeIf(subscriber -> subscriber.plugin == owner && subscriber.listener == listener);
    }

    // PluginManager

    @Override
    public Optional<PluginContainer> getPlugin(String id) {
        return this.container != null && this.container.getDescription().getId().equals(id) ? Optional.of(this.container) : Optional.empty();
    }

    @Override
    public Collection<PluginContainer> getPlugins() {
        return this.container == null ? List.of() : List.of(this.container);
    }

    @Override
    public Optional<PluginContainer> fromInstance(Object instance) {
        return instance == this.plugin ? Optional.of(this.container) : Optional.empty();
    }

    // Scheduler: Velocity runs every task on its own pool

    @Override
    public TaskBuilder buildTask(Object owner, Runnable runnable) {
        return new TaskBuilder() {
            private long delay;
            private long period;

            @Override
            public TaskBuilder delay(long time, TimeUnit unit) {
                this.delay = unit.toMillis(time);
                return this;
            }

            @Override
            public TaskBuilder repeat(long time, TimeUnit unit) {
                this.period = Math.max(1L, unit.toMillis(time));
                return this;
            }

            @Override
            public ScheduledTask schedule() {
                return VelocityProxy.this.launcher.tasks.schedule(owner, runnable, this.delay, this.period, false);
            }
        };
    }

    @Override
    public Collection<ScheduledTask> tasksByPlugin(Object owner) {
        return new ArrayList<>(this.launcher.tasks.byOwner(owner));
    }

    // a backend server; it is also the connection of each player on it
    private final class VelocityServer implements RegisteredServer, ServerConnection {
        final ServerInfo info;

        VelocityServer(ServerInfo info) {
            this.info = info;
        }

        @Override
        public ServerInfo getServerInfo() {
            return this.info;
        }
    }

    private final class VelocityPlayer implements Player {
        final String name;
        final UUID uuid;
        final InetSocketAddress address;
        volatile boolean active;
        volatile boolean joining;
        volatile VelocityServer server;

        VelocityPlayer(String name, InetSocketAddress address) {
            this.name = name;
            this.uuid = Launcher.offlineUuid(name);
            this.address = address;
        }

        @Override
        public String getUsername() {
            return this.name;
        }

        @Override
        public UUID getUniqueId() {
            return this.uuid;
        }

        @Override
        public InetSocketAddress getRemoteAddress() {
            return this.address;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public Optional<ServerConnection> getCurrentServer() {
            return Optional.ofNullable(this.server);
        }

        @Override
        public boolean hasPermission(String permission) {
            return VelocityProxy.this.launcher.hasPermission(this.name, permission);
        }

        @Override
        public void sendMessage(Component message) {
            VelocityProxy.this.launcher.say(this.name, Launcher.legacy(message));
        }

        /**
         * Nothing is sent; only whether the player is on a server is returned.
         */
        @Override
        public boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data) {
            return this.server != null;
        }

        @Override
        public void disconnect(Component reason) {
            if (this.joining) {
                VelocityProxy.this.launcher.refused(this.name, Launcher.legacy(reason));
            } else {
                VelocityProxy.this.launcher.kicked(this.name, Launcher.legacy(reason));
            }
            VelocityProxy.this.remove(this);
        }
    }
}
