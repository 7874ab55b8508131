package welsara;

import org.jetbrains.annotations.NotNull;

public final class CreateTablesTask extends AbstractTask {
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1993763884)};
    }

    @Override
    public void run() {
        // Only queues the job; CreateTablesJob creates the tables in its own session.
        getDatabase().submit((ValueFormatter) new CreateTablesJob(this));
    }

    public CreateTablesTask(@NotNull BukkitPlugin context) {
        super(context);
    }
}
