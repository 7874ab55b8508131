package welsara;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes server connection attempts to the ban check. On arrival at a server outside the
 * configured list it also runs ConnectionTask and records the player.
 */
public final class BungeeServerSwitchListener implements EventListener {

    private static String[] strings;

    @EventHandler
    public final void onServerConnect(@NotNull ServerConnectEvent event) {
        // Cancelled attempts are skipped, so the ban check runs only for connections that are
        // still going ahead.
        if (event.isCancelled()) {
            return;
        }

        this.serverStorage.listener.handle(event);
    }

    // Bungee - On player connected to new server
    @EventHandler
    public final void onServerConnected(@NotNull ServerConnectedEvent event) {
        Sender player = this.context.wrap(event.getPlayer());
        List<String> serverNames = settings.getSettings().getServerNames();
        Server server = event.getServer();
        Intrinsics.checkNotNullExpressionValue(server, strings[0]);
        String serverName = server.getInfo().getName();
        // Lower-casing with Locale.ENGLISH keeps locale rules such as the Turkish dotless i from
        // changing the match. The configured list must therefore hold lower-case names.
        String value = serverName.toLowerCase(Locale.ENGLISH);
        // Servers in the list are skipped entirely: no ConnectionTask runs and nobody is recorded.
        if (serverNames.contains(value)) {
            return;
        }

        (new ConnectionTask(this.context, player.getName(), player.getUniqueId(), player.getIp())).run();
        // Both copies keep the same two permissions, strings[2] and strings[3], in the same order.
        String[] raw = new String[]{strings[2], strings[3]};
        raw = Arrays.copyOf(raw, raw.length);
        String[] permissions = Arrays.copyOf(raw, raw.length);

        int index = 0;

        boolean hasPermission;
        String permission;
        // Stops at the first permission granted; hasPermission ends false only when the player
        // lacks both.
        while (true) {
            if (index >= permissions.length) {
                hasPermission = false;
                break;
            }

            permission = permissions[index];
            if (player.hasPermission(permission)) {
                hasPermission = true;
                break;
            }

            ++index;
        }

        // Players holding none of the permissions are recorded
        if (!hasPermission) {
            PlayerStorage storage = this.playerStorage;
            Intrinsics.checkNotNullExpressionValue(player, strings[4]);
            storage.add(player.getHandle(), player.getUniqueId(), player.getName());
        }
    }

    public BungeeServerSwitchListener(@NotNull BukkitPlugin context) {
        this.context = context;
        this.playerStorage = this.context.getService(PlayerStorage.class);
        this.settings = this.context.getService(Dependency.class);
        this.serverStorage = this.context.getService(ServerStorage.class);
        this.messages = this.context.getService(DatabaseModule.class);
    }

    public final BukkitPlugin getContext() {
        return this.context;
    }

    public final DatabaseModule getMessages() {
        return this.messages;
    }

    public final Dependency getSettings() {
        return this.settings;
    }

    public final ServerStorage getStorage() {
        return this.serverStorage;
    }

    public final PlayerStorage getConfig() {
        return this.playerStorage;
    }

    private final BukkitPlugin context;
    private final DatabaseModule messages;
    private final Dependency settings;
    private final PlayerStorage playerStorage;
    private final ServerStorage serverStorage;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 2080105934), StringDecoder.decode("", 1190188554), StringDecoder.decode("", -372178466), StringDecoder.decode("", 567424624), StringDecoder.decode("", 1801218334)};
    }

    static {
        initStrings();
    }
}
