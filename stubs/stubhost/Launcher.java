// Stand-in host launcher: starts welsara's real start class on a stand-in Bukkit, BungeeCord or Velocity host and feeds it console lines.
package stubhost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.yaml.snakeyaml.Yaml;

public final class Launcher {
    private static final long SETTLE_MS = 150L;
    private static final long TIMEOUT_MS = 20000L;

    final Tasks tasks = new Tasks();
    // <folder>/plugins: the plug-in's data folder is plugins/welsara in it, as on a real server
    final File pluginsFolder;
    private final List<String> printed = new ArrayList<>();
    private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
    // "prefix <player> <text>" / "suffix <player> <text>": what Vault's chat service answers on the Bukkit server
    private final Map<String, String> meta = new ConcurrentHashMap<>();
    private volatile long lastPrint = System.nanoTime();
    // "colours on": what the plug-in sends is printed with its colour codes as &c, &a, ...
    private volatile boolean colours;
    private Host host;
    private boolean stopped;

    private Launcher(File folder) {
        this.pluginsFolder = new File(folder, "plugins");
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: stubhost.Launcher <bukkit|bungee|velocity> [folder]  (the plug-in's data folder is <folder>/plugins/welsara)");
            System.exit(2);
        }
        Launcher launcher = start(args[0], new File(args.length > 1 ? args[1] : "run-" + args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!launcher.stopped && (line = in.readLine()) != null) {
            if (!line.isBlank()) {
                launcher.send(line);
            }
        }
        launcher.stop();
        System.exit(0);
    }

    public static Launcher start(String platform, File folder) {
        Launcher launcher = new Launcher(folder);
        launcher.pluginsFolder.mkdirs();
        switch (platform.toLowerCase(Locale.ROOT)) {
            case "bukkit":
                launcher.host = new BukkitServer(launcher);
                break;
            case "bungee":
                launcher.host = new BungeeProxy(launcher);
                break;
            case "velocity":
                launcher.host = new VelocityProxy(launcher);
                break;
            default:
                throw new IllegalArgumentException("platform must be bukkit, bungee or velocity: " + platform);
        }
        try {
            launcher.host.enable();
        } catch (Exception e) {
            throw new IllegalStateException("could not enable welsara on " + platform, e);
        }
        launcher.awaitIdle();
        return launcher;
    }

    // handles one input line and returns what was printed until the plug-in was idle again
    public List<String> send(String line) {
        int from;
        synchronized (this.printed) {
            from = this.printed.size();
        }
        try {
            this.handle(line.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.awaitIdle();
        synchronized (this.printed) {
            return new ArrayList<>(this.printed.subList(from, this.printed.size()));
        }
    }

    public void stop() {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        try {
            this.awaitIdle();
            this.host.disable();
            this.awaitIdle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.tasks.shutdown();
        }
    }

    private void handle(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "stop":
                this.stop();
                return;
            case "join":
                this.host.join(words[1], words.length > 2 ? rest : "127.0.0.1");
                return;
            case "chat":
                this.host.chat(words[1], rest);
                return;
            case "connect":
                this.host.connect(words[1], rest);
                return;
            case "tab":
                List<String> suggestions = this.host.tab(words[1], rest.startsWith("/") ? rest.substring(1) : rest);
                if (suggestions != null) {
                    this.print(words[1] + " tab: " + (suggestions.isEmpty() ? "(no suggestions)" : String.join(", ", suggestions)));
                }
                return;
            case "quit":
                this.host.quit(words[1]);
                return;
            case "colours":
                this.colours = line.equals("colours on");
                return;
            case "perm":
                this.permissions.computeIfAbsent(words[1].toLowerCase(Locale.ROOT), k -> ConcurrentHashMap.newKeySet())
                        .add(rest.toLowerCase(Locale.ROOT));
                return;
            case "prefix":
            case "suffix":
                this.meta.put(words[0] + " " + words[1].toLowerCase(Locale.ROOT), rest);
                return;
            default:
                if (words.length > 1 && words[1].startsWith("/") && !words[0].startsWith("/")) {
                    this.host.command(words[0], line.substring(line.indexOf('/') + 1));
                } else {
                    this.host.console(line.startsWith("/") ? line.substring(1) : line);
                }
        }
    }

    boolean hasPermission(String player, String node) {
        Set<String> granted = this.permissions.get(player.toLowerCase(Locale.ROOT));
        return granted != null && (granted.contains("*") || granted.contains(node.toLowerCase(Locale.ROOT)));
    }

    String meta(String kind, String player) {
        return this.meta.getOrDefault(kind + " " + player.toLowerCase(Locale.ROOT), "");
    }

    void print(String line) {
        synchronized (this.printed) {
            this.printed.add(line);
            System.out.println(line);
        }
        this.lastPrint = System.nanoTime();
    }

    // what a player (or the console) is sent: one printed line per text line
    void say(String name, String text) {
        for (String line : (this.colours ? text.replace('\u00a7', '&') : strip(text)).split("\n", -1)) {
            this.print(name + ": " + line);
        }
    }

    void refused(String player, String reason) {
        this.print(player + " was refused: " + strip(reason));
    }

    void kicked(String player, String reason) {
        this.print(player + " was kicked: " + strip(reason));
    }

    static String strip(String text) {
        return text == null ? "" : text.replaceAll("\u00a7[0-9A-Fa-fK-Ok-oRrXx]", "");
    }

    static String legacy(Component component) {
        return component == null ? "" : LegacyComponentSerializer.legacySection().serialize(component);
    }

    static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    // the plug-in descriptor (plugin.yml, bungee.yml, velocity-plugin.json: JSON is YAML too) from the classpath
    static Map<String, Object> descriptor(String resource) throws Exception {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                return Map.of("id", "welsara", "name", "welsara", "version", "1.0");
            }
            return new Yaml().load(in);
        }
    }

    static Logger logger(String name) {
        Logger logger = Logger.getLogger("stubhost." + name);
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        Handler handler = new StreamHandler(System.err, new Formatter() {
            @Override
            public String format(LogRecord record) {
                String text = "[" + name + "] " + record.getLevel() + ": " + this.formatMessage(record) + System.lineSeparator();
                if (record.getThrown() != null) {
                    java.io.StringWriter out = new java.io.StringWriter();
                    record.getThrown().printStackTrace(new java.io.PrintWriter(out));
                    text += out;
                }
                return text;
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                this.flush();
            }
        };
        logger.addHandler(handler);
        return logger;
    }

    // waits until no host task runs or is due soon, the plug-in's own executor is idle and output has settled
    private void awaitIdle() {
        long start = System.nanoTime();
        long quietSince = start;
        while (System.nanoTime() - start < TIMEOUT_MS * 1_000_000L) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.nanoTime();
            if (this.tasks.isBusy() || this.pluginBusy()) {
                quietSince = now;
            } else if (now - Math.max(quietSince, this.lastPrint) >= SETTLE_MS * 1_000_000L) {
                return;
            }
        }
    }

    private boolean pluginBusy() {
        Object plugin = this.host == null ? null : this.host.plugin();
        if (plugin == null) {
            return false;
        }
        try {
            Method method = plugin.getClass().getMethod("getExecutor");
            if (ThreadPoolExecutor.class.isAssignableFrom(method.getReturnType())) {
                ThreadPoolExecutor executor = (ThreadPoolExecutor) method.invoke(plugin);
                return executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty());
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the plug-in has no executor of its own
        }
        return false;
    }
}
