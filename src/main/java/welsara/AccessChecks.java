/*
 * Decides whether a punishment record applies by calling the record's appliesTo with a subject's
 * UUID, IP and a time. When no time is passed, the time comes from the database module's current
 * session. canAccessSubject adds a server-scope check once appliesTo passes, filling a null scope
 * on either side with a fallback before matching.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AccessChecks {
    /**
     * Filled once by the static initializer; index 0 is the fallback scope used for records that
     * carry no server.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringCipher.decode("", 584978315)};
    }

    /**
     * Tests the record against its own UUID and IP at the current session time.
     */
    public static final boolean canAccess(@NotNull final PunishmentRecord punishmentRecord) {
        JdbcSession session = PluginHolder.instance.getRegistry().lookup(DatabaseModule.class).currentSession();
        return punishmentRecord.appliesTo(punishmentRecord.getUuid(), punishmentRecord.getIp(), session.getTime());
    }

    /**
     * A null other passes a null UUID and IP to appliesTo, and leaves their handling to it.
     */
    public static final boolean canAccessFrom(@NotNull final PunishmentRecord punishmentRecord, @Nullable final PunishmentRecord other, final long time) {
        return punishmentRecord.appliesTo(
                other != null ? other.getUuid() : null,
                other != null ? other.getIp() : null,
                time
        );
    }

    public static final boolean canAccessWithin(@NotNull final PunishmentRecord punishmentRecord, final long time) {
        return canAccessFrom(punishmentRecord, punishmentRecord, time);
    }

    public static final boolean canAccessSubject(@NotNull final PunishmentRecord punishmentRecord, @NotNull final Sender player) {
        DatabaseModule database = PluginHolder.instance.getRegistry().lookup(DatabaseModule.class);
        JdbcSession session = database.currentSession();
        // Scope matching runs only after appliesTo passes; a record that does not apply returns
        // false without reading either scope.
        if (punishmentRecord.appliesTo(player.getUniqueIdString(), player.getIp(), session.getTime())) {
            ScopeMatcher matcher = ServerScopes.scopeMatcher;
            String recordScope = punishmentRecord.getServer();
            if (recordScope == null) {
                recordScope = strings[0];
            }
            String playerScope = player.getServerName();
            if (playerScope == null) {
                // A player with no server name is judged in the database's default scope.
                playerScope = database.getDefaultScope();
            }
            if (matcher.matches(recordScope, playerScope)) {
                return true;
            }
        }
        return false;
    }
}
