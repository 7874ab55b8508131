package welsara;

import org.jetbrains.annotations.NotNull;

public final class SendMessageTask extends AbstractTask {
    @Override
    public void run() {
        getDatabase().submit((ValueFormatter) CommandHelp.INSTANCE);
    }

    public SendMessageTask(@NotNull BukkitPlugin context) {
        super(context);
    }
}
