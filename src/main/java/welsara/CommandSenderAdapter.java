/*
 * Wraps a Bukkit CommandSender behind the Sender interface and holds it only through a weak
 * reference. The name and the player and console flags are captured once in the constructor. Every
 * other call re-reads the reference, and once the sender has been collected it does nothing or
 * falls back to the captured name. The UUID, its string form and the IP address are cached lazily
 * on the first lookup that succeeds. Kicks and plugin messages act on players only, and a kick
 * requested off the primary thread is queued through the plugin's runSync.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONObject;

class CommandSenderAdapter implements Sender {
    private static String[] strings;

    static {
        initStrings();
    }

    private final SpigotPlugin plugin;
    private final WeakReference senderRef;
    /**
     * Starts as NIL and is replaced by the player's UUID on the first successful lookup in
     * getUniqueId; it stays NIL for non-players.
     */
    private UUID uuid = NIL;
    /**
     * Recomputed from getUniqueId while null or equal to the first string-table entry, so an
     * unresolved value is not kept.
     */
    private String cachedUuidString = null;
    private final String name;
    /**
     * Stays null until getIp gets a non-null address, so a failed lookup is retried on the next
     * call.
     */
    private String cachedIp;
    private final boolean isPlayer;
    private final boolean isConsole;

    @Override
    public @Nullable String getServerName() { return null; }

    @Override
    public boolean isOnline() {
        CommandSender sender = (CommandSender) this.senderRef.get();
        // False for non-players and once the sender has been garbage-collected.
        return this.isPlayer && (sender != null && ((Player) sender).isOnline());
    }

    @Override
    public String getUniqueIdString() {
        String result;
        String cached = this.cachedUuidString;
        // A cached value equal to strings[0] counts as not cached, so it is rebuilt on each call
        // until it differs.
        if (cached != null && !cached.equals(CommandSenderAdapter.strings[0])) {
            result = cached;
        } else {
            this.cachedUuidString = this.getUniqueId().toString();
            result = this.cachedUuidString;
        }
        return result;
    }

    @Override
    public boolean hasPermission(@Nullable String permission) {
        // A null permission counts as granted, and a collected sender has no permissions.
        if (permission == null) return true;
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return false;
        return sender.hasPermission(permission);
    }

    @Override
    public @NonNull UUID getUniqueId() {
        UUID current = this.uuid;
        // Only players with a NIL UUID look it up; if the sender is gone or reports null, NIL is
        // returned and the lookup runs again next time.
        if (current.equals(NIL) && this.isPlayer) {
            CommandSender sender = (CommandSender) this.senderRef.get();
            if (sender == null) {
                return current;
            }
            UUID uuid2 = ((Player) sender).getUniqueId();
            if (uuid2 == null) {
                return current;
            }
            this.uuid = uuid2;
            return uuid2;
        }
        return current;
    }

    @Override
    public String getDisplayName() {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) {
            return this.name;
        }
        // After collection the captured name is used, and non-players always get that captured
        // name through getName.
        return this.isPlayer ? ((Player) sender).getDisplayName() : this.getName();
    }

    /**
     * Parses the message as a JSON object and returns the field keyed by strings[1]; a non-object
     * root or a non-string field fails the cast, and parse errors propagate unchanged.
     */
    private final String extractJsonMessage(String message) {
        String string;
        try {
            string = (String) ((JSONObject) new JsonReader().parse(message)).get(strings[1]);
        } catch (Throwable e) {
            throw e;
        }
        return string;
    }

    @Override
    public boolean isConsole() {
        return this.isConsole;
    }

    @Override
    public void kick(String message) {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return;
        if (this.isPlayer) {
            Player player = (Player) sender;
            // The kick runs directly only on the server's primary thread; from any other thread it
            // is wrapped in a PlayerKickTask and handed to runSync.
            if (this.plugin.getServer().isPrimaryThread()) {
                player.kickPlayer(message);
            } else {
                this.plugin.runSync(new PlayerKickTask(this, player, message));
            }
        }
    }

    @Override
    public void sendJson(String message) {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return;
        if (this.isPlayer) {
            Player player2 = (Player) sender;
            // Players get the raw JSON only when VersionCheck supports it; otherwise, and for
            // every non-player, only the extracted field is sent as plain text.
            if (VersionCheck.isSupported()) {
                VersionCheck.sendJson(player2, message);
            } else {
                this.sendMessage(this.extractJsonMessage(message));
            }
        } else {
            this.sendMessage(this.extractJsonMessage(message));
        }
    }

    @Override
    public boolean isPlayer() {
        return this.isPlayer;
    }

    @Override
    public String getIp() {
        String ip = this.cachedIp;
        if (ip == null) {
            CommandSender sender = (CommandSender) this.senderRef.get();
            if (sender != null) {
                // Cached only while the sender is still reachable; a null result from
                // lookupIpAddress leaves the cache empty.
                ip = (this.cachedIp = this.lookupIpAddress(sender));
            }
        }
        return ip;
    }

    public CommandSenderAdapter(SpigotPlugin plugin, CommandSender sender) {
        this.plugin = plugin;
        // The weak reference lets the sender be collected even while this adapter is alive, which
        // is why every method checks for null.
        this.senderRef = new WeakReference<>(sender);
        this.isPlayer = sender instanceof Player;
        // Player is tested first, so a sender that is a player is never also marked as console.
        this.isConsole = !this.isPlayer && sender instanceof ConsoleCommandSender;
        this.name = sender.getName();
    }

    @Override
    public void sendPluginMessage(String channel, byte[] array) {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return;
        // Plugin messages to non-player senders are silently dropped.
        if (this.isPlayer) ((Player) sender).sendPluginMessage(this.plugin, channel, array);
    }

    @Override
    public void sendMessage(String text) {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return;
        sender.sendMessage(text);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Object getHandle() {
        // Returns null once the sender has been collected.
        return this.senderRef.get();
    }

    @Override
    public void runCommand(String command) {
        CommandSender sender = (CommandSender) this.senderRef.get();
        if (sender == null) return;
        // The command is dispatched with this sender as its source, so the sender's own
        // permissions apply.
        this.plugin.getServer().dispatchCommand(sender, command);
    }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", 1020025669),
            StringDecoder.decode("", -1082713921),
        };
    }

    /**
     * Returns the textual host address from the player's socket address, or null for non-players
     * and when either the socket address or the resolved InetAddress is missing.
     */
    private final String lookupIpAddress(CommandSender sender) {
        if (sender instanceof Player) {
            InetSocketAddress address = ((Player) sender).getAddress();
            if (address != null) {
                InetAddress inetAddr = address.getAddress();
                if (inetAddr != null) {
                    return inetAddr.getHostAddress();
                }
            }
        }
        return null;
    }
}
