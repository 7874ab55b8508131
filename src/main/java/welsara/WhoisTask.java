package welsara;

import org.jetbrains.annotations.NotNull;

public final class WhoisTask extends AbstractTask {
    private final String[] args;
    private String target;
    private static String[] strings;

    static {
        initStrings();
    }

    public final String[] getArgs() {
        return this.args;
    }

    public static final String getTarget(WhoisTask task) {
        return task.target;
    }

    public WhoisTask(@NotNull String[] args, @NotNull BukkitPlugin context) {
        super(context);
        this.args = args;
        // Starts as strings[4], which is the text reported when the lookup finds nothing.
        this.target = strings[4];
    }

    public static final void setTarget(WhoisTask task, String target) {
        task.target = target;
    }

    @Override
    public void run() {
        // run() returns before the lookup finishes. WhoisJob writes the result back through
        // setTarget.
        getDatabase().submit((ValueFormatter) new WhoisJob(this));
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -105927137), StringDecoder.decode("", 1901768105),
                StringDecoder.decode("", -1790730599),
                StringDecoder.decode("", -1259614589), StringDecoder.decode("", 1343702061)};
    }
}
