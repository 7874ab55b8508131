package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Queues one player-history write; its getters supply what PlayerHistoryJob passes to the session.
 */
public final class PlayerHistoryTask extends MessageSender {

    @Override
	public void run() {
		// With sync disabled in the config, the task returns before anything is queued on the
		// database.
		if (!this.getDependency().getConfig().isSyncEnabled()) {
			return;
		}

		getDatabase().execute((ValueFormatter) new PlayerHistoryJob(this));
	}

	@NotNull
    public final String getTarget() {
        return this.target;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    @Nullable
    public final String getServer() {
        return this.server;
    }

    @Nullable
    private final String uuid;
    @NotNull
    private final String target;
    @Nullable
    private final String reason;
    @Nullable
    private final String server;

    public PlayerHistoryTask(@NotNull BukkitPlugin plugin, @Nullable String uuid, @NotNull String target, @Nullable String reason, @Nullable String server) {
        super(plugin);
        this.uuid = uuid;
        this.target = target;
        this.reason = reason;
        this.server = server;
    }

}
