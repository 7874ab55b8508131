package welsara;

import org.jetbrains.annotations.NotNull;

public final class MuteNoticeTask extends MessageSender {

    @NotNull
    public final CharSequence getMessage() {
        return this.message;
    }

    @NotNull
    public final PunishmentRecord getPunishment() {
        return this.punishment;
    }

    private final CharSequence message;
    private final PunishmentRecord punishment;

    public MuteNoticeTask(@NotNull BukkitPlugin plugin, @NotNull PunishmentRecord punishment, @NotNull CharSequence message) {
        super(plugin);
        this.punishment = punishment;
        this.message = message;
    }

    @Override
	public void run() {
        // The notice is formatted inside a database session, which the job receives as its
        // argument.
        getDatabase().execute((ValueFormatter)(new MuteNoticeJob(this)));
    }

}
