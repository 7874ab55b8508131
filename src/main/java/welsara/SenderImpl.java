package welsara;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.UUID;

import lombok.NonNull;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the BungeeCord sender only weakly. Once it has been collected, sends and kicks do nothing
 * and queries give null, false or their cached values.
 */
@Priority(value = 1)
class SenderImpl implements Sender {
    private final BungeePlugin plugin;
    private final WeakReference<CommandSender> senderRef;
    private final String name;
    private final boolean isPlayer;
    private UUID uuid = NIL;
    /**
     * Cached after the first successful lookup and never refreshed.
     */
    private String cachedIp;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getUniqueIdString() {
        return this.getUniqueId().toString();
    }

    @Override
    public @NonNull UUID getUniqueId() {
        // The UUID is read from the player once and kept. A console, or a player already collected
        // before the first call, keeps returning NIL.
        UUID current = this.uuid;
        if (current.equals(NIL) && this.isPlayer) {
            CommandSender sender = this.senderRef.get();
            if (sender != null) {
                this.uuid = current = ((ProxiedPlayer) sender).getUniqueId();
            }
        }
        return current;
    }

    @Override
    public boolean isPlayer() {
        return this.isPlayer;
    }

    @Override
    public boolean isConsole() {
        return !this.isPlayer;
    }

    @Override
    public boolean isOnline() {
        CommandSender sender = this.senderRef.get();
        if (this.isPlayer) {
            // A player is online only while connected. A console counts as online as long as it is
            // still referenced.
            return sender != null && ((ProxiedPlayer) sender).isConnected();
        }
        return sender != null;
    }

    @Override
    public @Nullable String getServerName() {
        CommandSender sender = this.senderRef.get();
        if (sender == null || !this.isPlayer) return null;
        Server server = ((ProxiedPlayer) sender).getServer();
        return server == null ? null : server.getInfo().getName();
    }

    @Override
    public @Nullable String getIp() {
        String ip = this.cachedIp;
        if (ip == null && this.isPlayer) {
            CommandSender sender = this.senderRef.get();
            if (sender != null) {
                SocketAddress address = ((ProxiedPlayer) sender).getSocketAddress();
                // Only an InetSocketAddress with a resolved address gives an IP. Otherwise null is
                // returned and the lookup is tried again on the next call.
                if (address instanceof InetSocketAddress && ((InetSocketAddress) address).getAddress() != null) {
                    ip = this.cachedIp = ((InetSocketAddress) address).getAddress().getHostAddress();
                }
            }
        }
        return ip;
    }

    @Override
    public String getDisplayName() {
        CommandSender sender = this.senderRef.get();
        // Consoles and collected players fall back to the stored name.
        if (sender == null || !this.isPlayer) return this.name;
        return ((ProxiedPlayer) sender).getDisplayName();
    }

    @Override
    public void sendMessage(String text) {
        CommandSender sender = this.senderRef.get();
        if (sender == null) return;
        // Legacy colour codes in the text are turned into components.
        sender.sendMessage(TextComponent.fromLegacyText(text));
    }

    @Override
    public void sendJson(String json) {
        CommandSender sender = this.senderRef.get();
        if (sender == null) return;
        sender.sendMessage(ComponentSerializer.parse(json));
    }

    @Override
    public void kick(@NonNull String reason) {
        CommandSender sender = this.senderRef.get();
        if (sender == null) return;
        // Only players are disconnected; for a console this does nothing.
        if (this.isPlayer) ((ProxiedPlayer) sender).disconnect(TextComponent.fromLegacyText(reason));
    }

    @Override
    public void runCommand(@NonNull String command) {
        CommandSender sender = this.senderRef.get();
        if (sender == null) return;
        // Dispatched as this sender, so its permissions apply.
        this.plugin.getProxy().getPluginManager().dispatchCommand(sender, command);
    }

    @Override
    public void sendPluginMessage(String channel, byte[] data) {
        CommandSender sender = this.senderRef.get();
        if (sender == null) return;
        if (this.isPlayer) ((ProxiedPlayer) sender).sendData(channel, data);
    }

    @Override
    public boolean hasPermission(@Nullable String permission) {
        // A null permission is granted to everyone, even a collected sender.
        if (permission == null) return true;
        CommandSender sender = this.senderRef.get();
        return sender != null && sender.hasPermission(permission);
    }

    @Override
    public Object getHandle() {
        // Null once the sender has been collected.
        return this.senderRef.get();
    }

    public SenderImpl(BungeePlugin plugin, CommandSender sender) {
        this.plugin = plugin;
        this.senderRef = new WeakReference<>(sender);
        // Decided once here; every cast to ProxiedPlayer in this class relies on it.
        this.isPlayer = sender instanceof ProxiedPlayer;
        // Copied now, so getName still answers after the sender is collected.
        this.name = sender.getName();
    }
}
