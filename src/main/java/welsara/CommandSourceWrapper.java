/*
 * Adapts a Velocity CommandSource, either a player or the console, to the Sender interface,
 * holding it only through a weak reference so the wrapper never keeps it alive. Each action first
 * reads that reference and does nothing, or returns null, once the source has been collected.
 * Player-only calls such as kicking, plugin messages and the server lookup check isPlayer or
 * isOnline first, and outgoing text passes through a legacy serializer into Adventure components.
 * The username and player flag are fixed in the constructor, while the unique id and IP address
 * are fetched lazily and cached in mutable fields.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.LegacyChannelIdentifier;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;

import lombok.NonNull;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Priority(
    value = 2
)
class CommandSourceWrapper implements Sender {
    private final VelocityPlugin plugin;
    private final WeakReference<CommandSource> sourceRef;
    private final String username;
    private final boolean isPlayer;
    /**
     * Starts as NIL and is replaced by the player's id on the first getUniqueId call that can read
     * one; console sources keep NIL.
     */
    private UUID uuid = NIL;
    /**
     * Cache filled by getUniqueIdString; null until its first call.
     */
    private String uuidString = null;
    /**
     * Stays null until getIp resolves an address; a null result is not cached, so the lookup
     * repeats on the next call.
     */
    private String ipAddress;

    static {
        // Runs before any constructor, so strings[0] is ready when a console wrapper takes its
        // name; strings is declared below without an initializer, so that declaration does not
        // reset the array set here.
        initStrings();
    }

    @Override
    public boolean isConsole() {
        return !isPlayer;
    }

    @Override
    public boolean hasPermission(@Nullable String node) {
        // A null node counts as granted; otherwise a collected source has no permissions.
        if (node == null) return true;
        CommandSource source = sourceRef.get();
        return source != null && source.hasPermission(node);
    }

    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", 2057578890), StringDecoder.decode("", 2037969660), StringDecoder.decode("", -555511880) };
    }

    @Override
    public @Nullable String getServerName() {
        CommandSource source = sourceRef.get();
        if (source == null) return null;
        if (isOnline()) {
            Optional currentServer = ((Player)source).getCurrentServer();
            // An empty Optional, meaning no current backend connection, yields null.
            if (!currentServer.isPresent()) {
                return null;
            } else {
                return ((ServerConnection)currentServer.get()).getServerInfo().getName();
            }
        } else {
            return null;
        }
    }

    @Override
    public String getDisplayName() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.username;
    }

    /**
     * Gives the textual IP of a player's remote address, or null for non-players or when either
     * the socket address or its InetAddress is missing.
     */
    private final String resolveAddress(CommandSource it) {
        if (!(it instanceof Player)) {
            return null;
        } else {
            InetSocketAddress remoteAddress = ((Player)it).getRemoteAddress();
            if (remoteAddress != null) {
                InetAddress address = remoteAddress.getAddress();
                if (address != null) {
                    return address.getHostAddress();
                }
            }

            return null;
        }
    }

    @Override
    public void sendMessage(String text) {
        CommandSource source = this.sourceRef.get();
        if (source == null) return;
        TextComponent component = this.toComponent(text);
        source.sendMessage(component);
    }

    @Override
    public void runCommand(String command) {
        CommandSource source = this.sourceRef.get();
        if (source == null) return;
        // Goes through the proxy's command manager on its async path and returns without waiting
        // for the outcome.
        this.plugin.getServer().getCommandManager().executeAsync(source, command);
    }

    @Override
    public void sendPluginMessage(String channel, byte[] data) {
        CommandSource source = this.sourceRef.get();
        if (source == null) return;
        if (this.isPlayer()) {
            // The channel name is wrapped as a legacy identifier, so the string is used as given
            // rather than as a namespaced key.
            LegacyChannelIdentifier channelIdentifier = new LegacyChannelIdentifier(channel);
            ((Player)source).sendPluginMessage(channelIdentifier, data);
        }
    }

    @Override
    public boolean isPlayer() {
        return this.isPlayer;
    }

    // Caches the string form of the unique id once it is known.
    @Override
    public String getUniqueIdString() {
        String value;
        // Recomputes when nothing is cached or the cached value equals strings[1]; otherwise the
        // stored string is reused.
        if (this.uuidString != null && !this.uuidString.equals(strings[1])) {
            value = this.uuidString;
        } else {
            this.uuidString = value = this.getUniqueId().toString();
        }

        return value;
    }

    @Override
    public void sendJson(String value) {
        CommandSource source = this.sourceRef.get();
        if (source == null) return;
        // Treats the text as a JSON component rather than as legacy-formatted text.
        source.sendMessage(GsonComponentSerializer.gson().deserialize(value));
    }

    private final @NotNull LegacyComponentSerializer legacySerializer() {
        // Builds a fresh serializer on every call; hex colours are read in the form of x followed
        // by each hex digit as its own code.
        return LegacyComponentSerializer.builder().useUnusualXRepeatedCharacterHexFormat().build();
    }

    @Override
    public void kick(@NonNull String reason) {
        // Explicit check alongside the lombok annotation, throwing NullPointerException with the
        // stored message before the source is looked up.
        if (reason == null) throw new NullPointerException(strings[2]);
        CommandSource source = this.sourceRef.get();
        if (source == null) return;
        if (this.isPlayer()) {
            TextComponent text = this.toComponent(reason);
            ((Player)source).disconnect(text);
        }
    }

    @Override
    public @NonNull UUID getUniqueId() {
        UUID currentUuid = this.uuid;
        // Only players are asked for an id, and only while the cached value is still NIL; a null
        // id from the player leaves NIL in place.
        if (currentUuid.equals(NIL) && isPlayer) {
            CommandSource source = sourceRef.get();
            if (source != null) {
                UUID uniqueId = ((Player) source).getUniqueId();
                if (uniqueId != null) {
                    this.uuid = uniqueId;
                    return uniqueId;
                }
            }
        }
        return currentUuid;
    }

    @Override
    public @Nullable String getIp() {
        String address = this.ipAddress;
        if (address == null) {
            CommandSource source = this.sourceRef.get();
            if (source == null) return null;
            this.ipAddress = address = this.resolveAddress(source);
        }
        return address;
    }

    @Override
    public Object getHandle() {
        return this.sourceRef.get();
    }

    @Override
    public boolean isOnline() {
        // A live player reports its connection state; any other live source counts as online, and
        // a collected one as offline.
        if (this.isPlayer) {
            CommandSource source = sourceRef.get();
            if (source != null) {
                return ((Player) source).isActive();
            }
        }
        return sourceRef.get() != null;
    }

    public CommandSourceWrapper(VelocityPlugin plugin, CommandSource source) {
        this.plugin = plugin;
        // Weak reference so the wrapper does not keep a disconnected player or other source from
        // being collected.
        this.sourceRef = new WeakReference<>(source);
        this.isPlayer = source instanceof Player;
        if (this.isPlayer) {
            // Username is captured once here, so getName keeps working after the source is gone.
            this.username = ((Player)source).getUsername();
        } else {
            // All non-player sources share the name in strings[0].
            this.username = strings[0];
        }

    }

    private final @NotNull TextComponent toComponent(String it) {
        // Converts legacy-formatted text, as used by sendMessage and kick, into a TextComponent.
        return this.legacySerializer().deserialize(it);
    }
    private static String[] strings;
}
