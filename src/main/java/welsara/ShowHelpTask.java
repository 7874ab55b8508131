package welsara;

import org.jetbrains.annotations.NotNull;

public final class ShowHelpTask extends AbstractTask {
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1993763884)};
    }

    @Override
    public void run() {
        getDatabase().submit((ValueFormatter) new EntryConsumerTask(this));
    }

    public ShowHelpTask(@NotNull BukkitPlugin context) {
        super(context);
    }
}
