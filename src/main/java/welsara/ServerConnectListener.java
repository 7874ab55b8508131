package welsara;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectListener implements EventListener {
    private final BukkitPlugin proxy;
    private final ServerStorage plugin;
    private static String[] strings;

    public ServerConnectListener(@NotNull final BukkitPlugin context) {
        this.proxy = context;
        this.plugin = (ServerStorage) this.proxy.getModule(ServerStorage.class);
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        ServerConnectListener.strings = new String[] { StringDecoder.decode("", -340917048), StringDecoder.decode("", 1801197442), StringDecoder.decode("", -1503208242), StringDecoder.decode("", 1730945229), StringDecoder.decode("", 253595733), StringDecoder.decode("", -1816257946), StringDecoder.decode("", 1003854396) };
    }

    @EventHandler(priority = -64)
    public final void onServerConnect(@NotNull final ServerConnectEvent serverConnectEvent) {
        if (serverConnectEvent.isCancelled()) {
            return;
        }
        final Sender player = this.proxy.getPlayer(serverConnectEvent.getPlayer());
        final PunishmentNotifyTask punishmentNotifyTask = this.plugin.notifyTask;

        if (punishmentNotifyTask != null) {
            final PunishmentNotifyTask punishmentNotifyTask2 = punishmentNotifyTask;
            Preconditions.checkNotNull(
                    player,
                    ServerConnectListener.strings[0]);
            if (!player.hasPermission(ServerConnectListener.strings[1])) {
                final String name = serverConnectEvent.getTarget().getName();
                CharSequence reason = punishmentNotifyTask2.getMessage();
                if (reason == null) {
                    reason = ServerConnectListener.strings[3];
                }
                Preconditions.checkNotNull(
                        name,
                        ServerConnectListener.strings[5]);
                final String message = TextTruncator.replace(Messages.CONNECT_DENIED, new CharSequence[] {
                        ServerConnectListener.strings[2],
                        reason,
                        ServerConnectListener.strings[4],
                        name });
                if ((Comparators.INSTANCE.isBlank(punishmentNotifyTask2.getTargetName())) || StringUtils.equalsIgnoreCase(punishmentNotifyTask2.getTargetName(), punishmentNotifyTask2.getConfig().getMainServer(),
                        true)) {
                    PunishmentNotifyTask.sendMessage$default(punishmentNotifyTask2, serverConnectEvent, message, false, 4, null);
                }
                if (StringUtils.equalsIgnoreCase(punishmentNotifyTask2.getTargetName(), name, true)) {
                    if (player.getServerName() == null) {
                        final Iterable<String> serverPriority = serverConnectEvent.getPlayer().getPendingConnection().getListener().getServerPriority();
                        // first server in the priority list that is not the blocked one
                        String fallback = null;
                        for (final String s : serverPriority) {
                            Preconditions.checkNotNull(
                                    s,
                                    ServerConnectListener.strings[6]);
                            if (!StringUtils.equalsIgnoreCase(punishmentNotifyTask2.getTargetName(), s, true)) {
                                fallback = s;
                                break;
                            }
                        }
                        if (fallback == null) {
                            PunishmentNotifyTask.sendMessage$default(punishmentNotifyTask2, serverConnectEvent, message, false, 4, null);
                            return;
                        }
                        serverConnectEvent.setTarget(ProxyAccess.getProxy(punishmentNotifyTask2.getPlugin()).getServerInfo(fallback));
                        MessageSender.INSTANCE.send(player, (CharSequence) message);
                        return;
                    }
                    PunishmentNotifyTask.sendMessage$default(punishmentNotifyTask2, serverConnectEvent, (String) null, false, 2, null);
                    MessageSender.INSTANCE.send(player, (CharSequence) message);
                }
            }
        }
    }
}
