package welsara;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Handles server connections while a lockdown task is set: players without the bypass permission
 * strings[1] are stopped or redirected. Players with it pass untouched.
 */
public final class BungeeLockdownListener implements EventListener {
    private final BukkitPlugin proxy;
    private final ServerStorage plugin;
    private static String[] strings;

    public BungeeLockdownListener(@NotNull final BukkitPlugin context) {
        this.proxy = context;
        this.plugin = (ServerStorage) this.proxy.getModule(ServerStorage.class);
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        BungeeLockdownListener.strings = new String[] { StringDecoder.decode("", -340917048), StringDecoder.decode("", 1801197442), StringDecoder.decode("", -1503208242), StringDecoder.decode("", 1730945229), StringDecoder.decode("", 253595733), StringDecoder.decode("", -1816257946), StringDecoder.decode("", 1003854396) };
    }

    /**
     * In BungeeCord lower priority values run first, so this sees the connection before later
     * handlers. An attempt that is already cancelled is left alone.
     */
    @EventHandler(priority = -64)
    public final void onServerConnect(@NotNull final ServerConnectEvent serverConnectEvent) {
        if (serverConnectEvent.isCancelled()) {
            return;
        }
        final Sender player = this.proxy.getPlayer(serverConnectEvent.getPlayer());
        // The task is read once so that every check below sees the same task, even if the field
        // changes meanwhile.
        final LockdownTask lockdown = this.plugin.notifyTask;

        if (lockdown != null) {
            Preconditions.checkNotNull(
                    player,
                    BungeeLockdownListener.strings[0]);
            if (!player.hasPermission(BungeeLockdownListener.strings[1])) {
                final String name = serverConnectEvent.getTarget().getName();
                // A task without its own message uses the fixed text strings[3] in the reply.
                CharSequence reason = lockdown.getMessage();
                if (reason == null) {
                    reason = BungeeLockdownListener.strings[3];
                }
                Preconditions.checkNotNull(
                        name,
                        BungeeLockdownListener.strings[5]);
                final String message = TextTruncator.replace(Messages.CONNECT_DENIED, new CharSequence[] {
                        BungeeLockdownListener.strings[2],
                        reason,
                        BungeeLockdownListener.strings[4],
                        name });
                // With no target server set, or with the target equal to the main server, the
                // task's sendMessage gets the event and the text. The checks below still run.
                if ((ServerScopes.INSTANCE.isBlank(lockdown.getTargetName())) || StringUtils.equalsIgnoreCase(lockdown.getTargetName(), lockdown.getConfig().getMainServer(),
                        true)) {
                    LockdownTask.sendMessage$default(lockdown, serverConnectEvent, message, false, 4, null);
                }
                // When the attempt is aimed at the locked server, a player who is on no server yet
                // is sent to the first other server of his listener's priority list.
                if (StringUtils.equalsIgnoreCase(lockdown.getTargetName(), name, true)) {
                    if (player.getServerName() == null) {
                        final Iterable<String> serverPriority = serverConnectEvent.getPlayer().getPendingConnection().getListener().getServerPriority();
                        // first server in the priority list that is not the blocked one
                        String fallback = null;
                        for (final String s : serverPriority) {
                            Preconditions.checkNotNull(
                                    s,
                                    BungeeLockdownListener.strings[6]);
                            if (!StringUtils.equalsIgnoreCase(lockdown.getTargetName(), s, true)) {
                                fallback = s;
                                break;
                            }
                        }
                        // Every server in the priority list is the locked one, so there is nowhere
                        // to send him.
                        if (fallback == null) {
                            LockdownTask.sendMessage$default(lockdown, serverConnectEvent, message, false, 4, null);
                            return;
                        }
                        serverConnectEvent.setTarget(ProxyAccess.getProxy(lockdown.getPlugin()).getServerInfo(fallback));
                        MessageSender.INSTANCE.send(player, (CharSequence) message);
                        return;
                    }
                    // A player already on a server gets no message through sendMessage; the text
                    // reaches him as chat instead.
                    LockdownTask.sendMessage$default(lockdown, serverConnectEvent, (String) null, false, 2, null);
                    MessageSender.INSTANCE.send(player, (CharSequence) message);
                }
            }
        }
    }
}
