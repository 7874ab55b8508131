// Stand-in BungeeCord proxy: the real ProxyServer API, real PluginManager and event bus, stand-in players, servers, console and scheduler.
package stubhost;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.logging.Logger;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.PreLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.Event;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

final class BungeeProxy extends ProxyServer implements Host {
    private static final String DEFAULT_SERVER = "lobby";

    private final Launcher launcher;
    private final Logger logger = Launcher.logger("BungeeCord");
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final Map<String, ProxiedPlayer> players = new ConcurrentHashMap<>();
    private final CommandSender console;
    private final TaskScheduler scheduler = new Scheduler();
    // the proxy's config.yml: every setting false, zero or empty (offline mode, commands not logged)
    private final ProxyConfig config = (ProxyConfig) java.lang.reflect.Proxy.newProxyInstance(this.getClass().getClassLoader(),
            new Class<?>[] {ProxyConfig.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                } else if (type == int.class) {
                    return 0;
                } else if (Collection.class.isAssignableFrom(type)) {
                    return Collections.emptyList();
                } else if (Map.class.isAssignableFrom(type)) {
                    return Collections.emptyMap();
                }
                return type == String.class ? "" : null;
            });
    private PluginManager pluginManager;
    private Plugin plugin;
    private ClassLoader loader;

    BungeeProxy(Launcher launcher) {
        this.launcher = launcher;
        this.console = (CommandSender) java.lang.reflect.Proxy.newProxyInstance(this.getClass().getClassLoader(),
                new Class<?>[] {CommandSender.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName":
                            return "CONSOLE";
                        case "hasPermission":
                            return true;
                        case "sendMessage":
                        case "sendMessages":
                            launcher.say("console", text(args));
                            return null;
                        default:
                            return objectMethod(proxy, method, args, "console");
                    }
                });
        for (String name : new String[] {DEFAULT_SERVER, "survival", "creative"}) {
            this.servers.put(name, this.server(name, new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566 + this.servers.size())));
        }
    }

    @Override
    public void enable() throws Exception {
        Field instance = ProxyServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ProxyServer.setInstance(this);
        this.pluginManager = new PluginManager(this);

        Map<String, Object> yml = Launcher.descriptor("bungee.yml");
        PluginDescription description = new PluginDescription();
        description.setName(String.valueOf(yml.get("name")));
        description.setMain(String.valueOf(yml.getOrDefault("main", "welsara.BungeePlugin")));
        description.setVersion(String.valueOf(yml.get("version")));
        description.setAuthor(String.valueOf(yml.get("author")));
        description.setFile(this.startJar(description.getName(), description.getMain()));

        // BungeeCord's Plugin() accepts only classes of its PluginClassloader; that loader reads the jar made above
        Constructor<?> loaderConstructor = Class.forName("net.md_5.bungee.api.plugin.PluginClassloader")
                .getDeclaredConstructor(ProxyServer.class, PluginDescription.class, File.class, ClassLoader.class);
        loaderConstructor.setAccessible(true);
        this.loader = (ClassLoader) loaderConstructor.newInstance(this, description, description.getFile(), null);
        Plugin loaded = (Plugin) this.loader.loadClass(START_CLASS.replace('/', '.')).getConstructor().newInstance();
        this.plugin = loaded;
        loaded.onLoad();
        loaded.onEnable();
    }

    private static final String START_CLASS = "stubhost/BungeeStart";

    // plugins/<name>.jar holding one class, "stubhost.BungeeStart extends <main>" with a no-arg constructor;
    // BungeeCord's Plugin.getDataFolder() is the folder named after the plug-in next to that jar
    private File startJar(String name, String main) throws IOException {
        File jar = new File(this.launcher.pluginsFolder, name + ".jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new JarEntry(START_CLASS + ".class"));
            out.write(subclass(START_CLASS, main.replace('.', '/')));
            out.closeEntry();
        }
        return jar;
    }

    private static byte[] subclass(String name, String superName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0xCAFEBABE);
        out.writeShort(0);
        out.writeShort(52);
        out.writeShort(10);
        out.writeByte(1);
        out.writeUTF(name);
        out.writeByte(7);
        out.writeShort(1);
        out.writeByte(1);
        out.writeUTF(superName);
        out.writeByte(7);
        out.writeShort(3);
        out.writeByte(1);
        out.writeUTF("<init>");
        out.writeByte(1);
        out.writeUTF("()V");
        out.writeByte(12);
        out.writeShort(5);
        out.writeShort(6);
        out.writeByte(10);
        out.writeShort(4);
        out.writeShort(7);
        out.writeByte(1);
        out.writeUTF("Code");
        out.writeShort(0x21);
        out.writeShort(2);
        out.writeShort(4);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(1);
        out.writeShort(5);
        out.writeShort(6);
        out.writeShort(1);
        out.writeShort(9);
        out.writeInt(17);
        out.writeShort(1);
        out.writeShort(1);
        out.writeInt(5);
        out.write(new byte[] {0x2a, (byte) 0xb7, 0, 8, (byte) 0xb1});
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);
        return bytes.toByteArray();
    }

    @Override
    public void disable() throws IOException {
        this.plugin.onDisable();
        this.pluginManager.unregisterListeners(this.plugin);
        this.pluginManager.unregisterCommands(this.plugin);
        this.scheduler.cancel(this.plugin);
        ((java.io.Closeable) this.loader).close();
    }

    @Override
    public Object plugin() {
        return this.plugin;
    }

    @Override
    public void console(String commandLine) {
        if (!this.pluginManager.dispatchCommand(this.console, commandLine)) {
            this.launcher.print("unknown command: /" + commandLine);
        }
    }

    @Override
    public void command(String name, String commandLine) {
        ProxiedPlayer player = this.online(name);
        if (player == null) {
            return;
        }
        ChatEvent event = new ChatEvent(player, player.getServer(), "/" + commandLine);
        this.pluginManager.callEvent(event);
        if (!event.isCancelled() && !this.pluginManager.dispatchCommand(player, commandLine)) {
            this.launcher.print("unknown command: /" + commandLine);
        }
    }

    // BungeeCord's tab completion: dispatchCommand with a list for the suggestions reaches the command's TabExecutor
    @Override
    public List<String> tab(String name, String commandLine) {
        ProxiedPlayer player = this.online(name);
        if (player == null) {
            return null;
        }
        List<String> suggestions = new ArrayList<>();
        this.pluginManager.dispatchCommand(player, commandLine, suggestions);
        return suggestions;
    }

    @Override
    public void join(String name, String ip) throws Exception {
        BungeePlayer state = new BungeePlayer(name, new InetSocketAddress(InetAddress.getByName(ip), 25565));
        PreLoginEvent pre = this.callAsync(callback -> new PreLoginEvent(state.connection, callback));
        if (pre.isCancelled()) {
            this.launcher.refused(name, reason(pre.getReason()));
            return;
        }
        LoginEvent login = this.callAsync(callback -> new LoginEvent(state.connection, callback));
        if (login.isCancelled()) {
            this.launcher.refused(name, reason(login.getReason()));
            return;
        }
        this.players.put(name.toLowerCase(Locale.ROOT), state.player);
        state.online = true;
        // a disconnect before the first server is reached is a refused join
        state.joining = true;
        ServerInfo lobby = this.servers.get(DEFAULT_SERVER);
        this.<PostLoginEvent>callAsync(callback -> new PostLoginEvent(state.player, lobby, callback));
        this.connect(state, lobby, ServerConnectEvent.Reason.JOIN_PROXY);
        state.joining = false;
        if (state.online && state.server == null) {
            this.remove(state);
            this.launcher.refused(name, "Could not connect to a default or fallback server");
        } else if (state.online) {
            this.launcher.print(name + " joined");
        }
    }

    private static String reason(BaseComponent reason) {
        return reason == null ? "" : reason.toPlainText();
    }

    // calls an async event and waits until every plug-in that registered an intent has completed it
    private <E extends Event> E callAsync(java.util.function.Function<Callback<E>, E> factory) throws Exception {
        CompletableFuture<E> done = new CompletableFuture<>();
        E event = factory.apply((result, error) -> done.complete(result));
        this.pluginManager.callEvent(event);
        return done.get(20L, TimeUnit.SECONDS);
    }

    @Override
    public void chat(String name, String text) {
        ProxiedPlayer player = this.online(name);
        if (player != null) {
            ChatEvent event = new ChatEvent(player, player.getServer(), text);
            this.pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                this.launcher.print(name + " says: " + text);
            }
        }
    }

    @Override
    public void connect(String name, String server) {
        ProxiedPlayer player = this.online(name);
        ServerInfo target = this.servers.get(server.toLowerCase(Locale.ROOT));
        if (player != null && target == null) {
            this.launcher.print("no server named " + server + " (servers: " + String.join(", ", this.servers.keySet()) + ")");
        } else if (player != null) {
            this.connect((BungeePlayer) java.lang.reflect.Proxy.getInvocationHandler(player), target, ServerConnectEvent.Reason.COMMAND);
        }
    }

    private void connect(BungeePlayer state, ServerInfo target, ServerConnectEvent.Reason reason) {
        ServerConnectEvent event = new ServerConnectEvent(state.player, target, reason);
        this.pluginManager.callEvent(event);
        if (event.isCancelled() || !state.online) {
            return;
        }
        ServerInfo info = event.getTarget();
        state.server = (Server) java.lang.reflect.Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class<?>[] {Server.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getInfo":
                            return info;
                        case "getAddress":
                        case "getSocketAddress":
                            return info.getAddress();
                        case "isConnected":
                            return state.online;
                        // sendData on a server connection discards the message, where BungeeCord
                        // forwards it to the backend server.
                        case "sendData":
                            return null;
                        default:
                            return objectMethod(proxy, method, args, info.getName());
                    }
                });
        if (!state.joining) {
            this.launcher.print(state.name + " connected to " + info.getName());
        }
        this.pluginManager.callEvent(new ServerConnectedEvent(state.player, state.server));
    }

    @Override
    public void quit(String name) {
        ProxiedPlayer player = this.online(name);
        if (player != null) {
            this.remove((BungeePlayer) java.lang.reflect.Proxy.getInvocationHandler(player));
            this.launcher.print(name + " left");
        }
    }

    private void remove(BungeePlayer state) {
        if (this.players.remove(state.name.toLowerCase(Locale.ROOT)) != null) {
            state.online = false;
            this.pluginManager.callEvent(new PlayerDisconnectEvent(state.player));
        }
    }

    private ProxiedPlayer online(String name) {
        ProxiedPlayer player = this.players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            this.launcher.print(name + " is not online");
        }
        return player;
    }

    private ServerInfo server(String name, InetSocketAddress address) {
        return (ServerInfo) java.lang.reflect.Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class<?>[] {ServerInfo.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName":
                            return name;
                        case "getAddress":
                        case "getSocketAddress":
                            return address;
                        // getMotd answers with the server name, and the MOTD and restricted flag
                        // given to constructServerInfo are dropped. canAccess is true for
                        // everyone, where BungeeCord keeps the MOTD and, for a restricted server,
                        // checks the sender's bungeecord.server.<name> permission.
                        case "getMotd":
                            return name;
                        case "isRestricted":
                            return false;
                        case "canAccess":
                            return true;
                        case "getPlayers":
                            List<ProxiedPlayer> on = new ArrayList<>();
                            for (ProxiedPlayer player : this.players.values()) {
                                if (player.getServer() != null && player.getServer().getInfo() == proxy) {
                                    on.add(player);
                                }
                            }
                            return on;
                        default:
                            return objectMethod(proxy, method, args, name);
                    }
                });
    }

    // the text of sendMessage/disconnect arguments: strings, components or arrays of them
    private static String text(Object[] args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            if (arg instanceof String) {
                text.append((String) arg);
            } else if (arg instanceof String[]) {
                text.append(String.join("\n", (String[]) arg));
            } else if (arg instanceof BaseComponent) {
                text.append(((BaseComponent) arg).toLegacyText());
            } else if (arg instanceof BaseComponent[]) {
                text.append(BaseComponent.toLegacyText((BaseComponent[]) arg));
            }
        }
        return text.toString();
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return name;
            default:
                // Any interface method not handled by the switch statements throws here, where
                // BungeeCord's own player, server and console objects implement the whole
                // interface.
                throw new UnsupportedOperationException("stand-in " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
        }
    }

    // one connected player: the ProxiedPlayer and its PendingConnection
    private final class BungeePlayer implements InvocationHandler {
        final String name;
        final UUID uuid;
        final InetSocketAddress address;
        final ProxiedPlayer player;
        final PendingConnection connection;
        volatile boolean online;
        volatile boolean joining;
        volatile Server server;

        BungeePlayer(String name, InetSocketAddress address) {
            this.name = name;
            this.uuid = Launcher.offlineUuid(name);
            this.address = address;
            ClassLoader loader = BungeeProxy.class.getClassLoader();
            this.player = (ProxiedPlayer) java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[] {ProxiedPlayer.class}, this);
            this.connection = (PendingConnection) java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[] {PendingConnection.class}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getName":
                case "getDisplayName":
                    return this.name;
                case "getUniqueId":
                    return this.uuid;
                case "getUUID":
                    return this.uuid.toString().replace("-", "");
                case "getAddress":
                case "getSocketAddress":
                    return this.address;
                case "isConnected":
                    return this.online;
                case "isOnlineMode":
                    return false;
                case "getPendingConnection":
                    return this.connection;
                case "getListener":
                    return new ListenerInfo(new InetSocketAddress(25577), "stand-in", 20, 60, new ArrayList<>(BungeeProxy.this.servers.keySet()),
                            false, Collections.emptyMap(), "GLOBAL_PING", false, false, 25577, false);
                case "getServer":
                    return this.server;
                case "hasPermission":
                    return BungeeProxy.this.launcher.hasPermission(this.name, (String) args[0]);
                case "getLocale":
                    // The locale is fixed to English here, while BungeeCord reports the locale the
                    // client sent, which is null until the client's settings arrive.
                    return Locale.ENGLISH;
                case "sendMessage":
                case "sendMessages":
                    BungeeProxy.this.launcher.say(this.name, text(args));
                    return null;
                case "sendData":
                    // Plugin messages to the player are dropped here, where BungeeCord sends them
                    // over the player's connection.
                    return method.getReturnType() == void.class ? null : CompletableFuture.completedFuture(null);
                case "disconnect":
                    if (this.joining) {
                        BungeeProxy.this.launcher.refused(this.name, text(args));
                    } else {
                        BungeeProxy.this.launcher.kicked(this.name, text(args));
                    }
                    BungeeProxy.this.remove(this);
                    return null;
                default:
                    return objectMethod(proxy, method, args, this.name);
            }
        }
    }

    // ProxyServer

    @Override
    public String getName() {
        return "BungeeCord";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public String getTranslation(String name, Object... args) {
        // Only the no_permission key is translated, and args are ignored. Any other key comes back
        // as the bare key, where BungeeCord looks the key up in its message bundle, formats it
        // with args and marks a missing key.
        return "no_permission".equals(name) ? "You do not have permission to execute this command!" : name;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return new ArrayList<>(this.players.values());
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return this.players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        for (ProxiedPlayer player : this.players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return Collections.unmodifiableMap(this.servers);
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        return name == null ? null : this.servers.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        // Gives null, unlike BungeeCord, which returns the adapter that reads config.yml. The
        // setter that follows ignores its argument.
        return null;
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        return null;
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
    }

    /**
     * Both stop methods do nothing here, where BungeeCord shuts the proxy down and disconnects the
     * players with the reason.
     */
    @Override
    public void stop() {
    }

    @Override
    public void stop(String reason) {
    }

    /**
     * Channel registration and unregistration are ignored and getChannels stays empty, where
     * BungeeCord keeps the registered channels and lists them.
     */
    @Override
    public void registerChannel(String channel) {
    }

    @Override
    public void unregisterChannel(String channel) {
    }

    @Override
    public Collection<String> getChannels() {
        return Collections.emptyList();
    }

    @Override
    public String getGameVersion() {
        // The game version and protocol number are fixed here, where BungeeCord reports the range
        // of versions it supports.
        return "1.21";
    }

    @Override
    public int getProtocolVersion() {
        return 767;
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        // Both overloads ignore motd and restricted. The second overload casts the address, so a
        // SocketAddress that is not an InetSocketAddress throws ClassCastException here.
        return this.server(name, address);
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        return this.server(name, (InetSocketAddress) address);
    }

    @Override
    public CommandSender getConsole() {
        return this.console;
    }

    @Override
    public File getPluginsFolder() {
        return this.launcher.pluginsFolder;
    }

    @Override
    public TaskScheduler getScheduler() {
        return this.scheduler;
    }

    @Override
    public int getOnlineCount() {
        return this.players.size();
    }

    @Override
    public void broadcast(String message) {
        this.broadcastText(message);
    }

    @Override
    public void broadcast(BaseComponent... message) {
        // Components are flattened to plain text, which drops colours and click events, where
        // BungeeCord sends the components themselves to each player.
        this.broadcastText(BaseComponent.toPlainText(message));
    }

    @Override
    public void broadcast(BaseComponent message) {
        this.broadcastText(message.toPlainText());
    }

    private void broadcastText(String text) {
        for (ProxiedPlayer player : this.players.values()) {
            player.sendMessage(text);
        }
        this.console.sendMessage(text);
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return Collections.emptyList();
    }

    @Override
    public ProxyConfig getConfig() {
        return this.config;
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String partialName) {
        // Every player whose name starts with the prefix matches, an exact name included.
        // BungeeCord instead returns only the exact match when one exists.
        List<ProxiedPlayer> matches = new ArrayList<>();
        for (ProxiedPlayer player : this.players.values()) {
            if (player.getName().toLowerCase(Locale.ROOT).startsWith(partialName.toLowerCase(Locale.ROOT))) {
                matches.add(player);
            }
        }
        return matches;
    }

    @Override
    public Title createTitle() {
        // Gives null, where BungeeCord returns a new Title to fill in.
        return null;
    }

    @Override
    public ProxyServer.Unsafe unsafe() {
        // Gives null, where BungeeCord returns its Unsafe view of the proxy.
        return null;
    }

    // BungeeCord runs every task off any main thread
    private final class Scheduler implements TaskScheduler {
        @Override
        public void cancel(int id) {
            BungeeProxy.this.launcher.tasks.cancel(id);
        }

        @Override
        public void cancel(ScheduledTask task) {
            task.cancel();
        }

        @Override
        public int cancel(Plugin owner) {
            return BungeeProxy.this.launcher.tasks.cancel(owner);
        }

        @Override
        public ScheduledTask runAsync(Plugin owner, Runnable task) {
            return BungeeProxy.this.launcher.tasks.schedule(owner, task, 0L, 0L, false);
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
            return BungeeProxy.this.launcher.tasks.schedule(owner, task, unit.toMillis(delay), 0L, false);
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
            return BungeeProxy.this.launcher.tasks.schedule(owner, task, unit.toMillis(delay), Math.max(1L, unit.toMillis(period)), false);
        }

        @Override
        public TaskScheduler.Unsafe unsafe() {
            // Gives null, where BungeeCord's scheduler returns an Unsafe view that exposes its
            // executor.
            return null;
        }
    }
}
