package welsara;

import java.util.UUID;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;

interface Player2 {
    public static final Player2[] EMPTY = new Player2[0];
    public static final UUID NIL = new UUID(0, 0);

    @NonNull
    public abstract String getName2();

    public abstract boolean isOnline2();

    public abstract void setDisplayName(String displayName);

    public abstract void setNickname(@NonNull String nickname);

    @NonNull
    public abstract UUID getUniqueId2();

    public abstract boolean isOp();

    public @Nullable
    abstract String getPrefix();

    public @Nullable
    abstract String getSuffix();

    public @NonNull Object getHandle();

    public @NonNull
    abstract String getWorldName();

    public abstract void setWorldName(String book);

    public abstract void setData(String name, byte[] data);

    public abstract void setLocale(@NonNull String locale);

    public abstract boolean hasPermissions();

    public boolean hasPermission(@Nullable String permission);

    public @NonNull String getLocale();

    public default @Nullable String getServer() {
        return this.getPrefix();
    }

    public default @Nullable String getServerName() {
        return this.getPrefix();
    }

    public default boolean isConsole() {
        return this.hasPermissions();
    }

    public default void sendMessage(String text) {
        this.setDisplayName(text);
    }

    public default @NonNull UUID getUniqueId() {
        return this.getUniqueId2();
    }

    public default boolean isOnline() {
        return this.isOnline2();
    }

    public default boolean isPlayer() {
        return this.isOnline2();
    }

    public default @NonNull String getPrimaryId() {
        return this.getName2();
    }

    public default @Nullable String getSecondaryId() {
        return this.getSuffix();
    }

    public default @Nullable String getScope() {
        return this.getPrefix();
    }

}
