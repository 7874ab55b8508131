package welsara;

import java.util.UUID;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * A player or console as the plug-in sees it. SenderImpl wraps a BungeeCord CommandSender.
 */
interface Sender {
    /**
     * One shared zero-length array, so empty ones need not be allocated.
     */
    public static final Sender[] EMPTY = new Sender[0];
    public static final UUID NIL = new UUID(0, 0);

    @NonNull
    public abstract String getUniqueIdString();

    public abstract boolean isPlayer();

    public abstract void sendMessage(String text);

    public abstract void kick(@NonNull String reason);

    @NonNull
    public abstract UUID getUniqueId();

    public abstract boolean isOnline();

    public @Nullable
    abstract String getServerName();

    public @Nullable
    abstract String getIp();

    public @NonNull Object getHandle();

    public @NonNull
    abstract String getDisplayName();

    public abstract void sendJson(String json);

    public abstract void sendPluginMessage(String channel, byte[] data);

    public abstract void runCommand(@NonNull String command);

    public abstract boolean isConsole();

    public boolean hasPermission(@Nullable String permission);

    public @NonNull String getName();

}
