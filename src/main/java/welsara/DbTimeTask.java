package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * "/welsara dbtime": hands the single shared DbTimeJob to the database through submit.
 */
public final class DbTimeTask extends AbstractTask {
    @Override
    public void run() {
        getDatabase().submit((ValueFormatter) DbTimeJob.INSTANCE);
    }

    public DbTimeTask(@NotNull BukkitPlugin context) {
        super(context);
    }
}
