package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A lockdown for a server target. While it has a message, a platform listener is registered, and
 * onComplete unregisters it.
 */
public final class LockdownTask extends MessageSender {

    private PluginListener task;

    @Override
    public void onComplete() {
        // A lockdown without a message never registers a listener, so there is nothing to remove.
        final PluginListener task = this.getTask();
        if (task != null) {
            this.getPlugin().unregisterListeners(new PluginListener[] { task });
        }
    }

    public final void setTask(@Nullable PluginListener task) {
    this.task = task;
}

    @Nullable
    public final PluginListener getTask() {
    return this.task;
}

    @Nullable
    public final CharSequence getMessage() {
    return this.message;
}

    @NotNull
    public final String getTargetName() {
    return this.targetName;
}

    public final boolean isSilent() {
    return this.silent;
}

    @Override
    public void schedule() {
        this.getPlugin().schedule(this);
    }

    @Override
    public void run() {
        if (this.getMessage() != null) {
            PluginListener task;
            // Platform types are 0 for Bukkit, 1 for BungeeCord and 2 for Velocity; any other
            // value fails.
            switch (this.getPlugin().getPlatformType()) {
                case 0:
                    task = new BukkitLockdownListener(this.getPlugin());
                    break;
                case 1:
                    task = new BungeeLockdownListener(this.getPlugin());
                    break;
                case 2:
                    task = new VelocityLockdownListener(this.getPlugin());
                    break;
                default:
                    Registry.unreachable();
                    throw null;
            }

            this.setTask(task);
            // The listener is registered before anyone is notified.
            this.getPlugin().registerListeners(new PluginListener[] { this.getTask() });
        }

        if (this.isSilent()) {
            // The sender comes from the current chat thread context, or is the console if there is
            // none.
            Sender sender = (Sender) chat.getThreadContext().get();
            if (sender == null) {
                sender = this.getPlugin().getConsole();
            }

			Object format = Messages.staffNotifyDefault;

			if (this.getMessage() != null) {
				// With a message, the staff format gets two placeholder pairs: the target name and
				// the message.
				format = TextTruncator.replacePlaceholders((CharSequence) Messages.staffNotifyFormat,
						new CharSequence[] { (CharSequence) strings[0], (CharSequence) this.getTargetName(), (CharSequence) strings[1], this.getMessage() });
			}

			String message = this.getMessageService().format((CharSequence) format, sender);

			for (Sender player : this.getPlugin().getOnlinePlayers()) {
				String server = player.getServerName();
				// Players with no server name count as being on the configured default server.
				if (server == null) {
					server = this.getDependency().getConfig().getDefaultServer();
				}
				if (ServerScopes.servers.matches(server, this.getTargetName())) {
					chat.handleChatMessage(player, (CharSequence) message);
				}
			}

			// The console gets its own copy only when console notifications are enabled.
			if (this.getDependency().getConfig().isConsoleNotifyEnabled()) {
				chat.handleChatMessage(this.getPlugin().getConsole(), (CharSequence) message);
			}

		}

        if (this.getMessage() != null) {
            String formated = Messages.templates.apply(strings[4], this.getMessage());
            for (Sender player : this.getPlugin().getOnlinePlayers()) {
                boolean onTargetServer;

                String server = player.getServerName();
                if (server == null) {
                    server = this.getDependency().getConfig().getDefaultServer();
                }

                if (ServerScopes.servers.matches(server, this.getTargetName())) {
                    onTargetServer = true;
                } else if (this.getPlugin().getPlatformType() == 0) {
                    onTargetServer = false;
                } else {
                    onTargetServer = ServerScopes.servers.matches(this.getDependency().getConfig().getDefaultServer(), this.getTargetName());
                }

                // Players holding the permission in strings[5] are not sent the lockdown message.
                if (onTargetServer && !player.hasPermission(strings[5])) {
                    this.getMessageService().send(player, formated);
                }
            }
        }
    }

    public final void sendMessage(@NotNull Object source, @NotNull String message, boolean broadcast) {
        switch (getPlugin().getPlatformType()) {
            case 0:
                // The Bukkit call takes no broadcast flag; only the proxies use it.
                BukkitUtils.denyEvent$default(BukkitUtils.INSTANCE, source, (CharSequence)message, null, false, strings[6], 12, null);
                break;
            case 1:
                BungeeUtils.denyEvent$default(BungeeUtils.INSTANCE, source, (CharSequence)message, null, broadcast, 4, null);
                break;
            case 2:
                VelocityUtils.INSTANCE.denyEvent(source, (CharSequence)message, broadcast);
                break;
            default:
                Registry.unreachable();
                throw null;
        }
    }

    public static void sendMessage$default(LockdownTask task, Object source, String message, boolean broadcast, int mask, Object marker) {
        // Bit 2 marks message as not given and defaults it to strings[7]; bit 4 below defaults
        // broadcast to true.
        if ((mask & 2) != 0) {
            message = strings[7];
        }

        if ((mask & 4) != 0) {
            broadcast = true;
        }

        task.sendMessage(source, message, broadcast);
    }

    @Nullable
    private final CharSequence message;
    @NotNull
    private final String targetName;
    private final boolean silent;

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1285045494),
                StringDecoder.decode("", 2128586038), StringDecoder.decode("", 2018140935),
                StringDecoder.decode("", -1593052193), StringDecoder.decode("", -586850110),
                StringDecoder.decode("",
                1485328378), StringDecoder.decode("", 883426378),
                StringDecoder.decode("", 60264026),
                StringDecoder.decode("", -1325247148),
                StringDecoder.decode("", -2108316109), StringDecoder.decode("", 1112623389),
                StringDecoder.decode("", -406796950), StringDecoder.decode("", 1768377793),
                StringDecoder.decode("",
                -1189536872),
                StringDecoder.decode("",
                -1629760205)};
    }

    public LockdownTask(@NotNull BukkitPlugin plugin, @Nullable CharSequence message, @NotNull String targetName, boolean silent) {
        super(plugin);
        this.message = message;
        this.targetName = targetName;
        this.silent = silent;
    }
}
