package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

public final class PunishmentHistoryCommand extends CommandNode implements ListingCommand {
    private static String[] strings;

    static {
        // The constructor reads strings[0] as the command name, so this must run first.
        initStrings();
    }

    @Override
	public int countTargets(@NotNull BukkitPlugin plugin, @NotNull String[] command, @NotNull Collection sender, int index) {
        return ListingCommandDefaults.countTargets(this, plugin, command, sender, index);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1920716337)};
    }

    @Override
	public void execute(@NotNull Sender player, @NotNull String[] command) {
        try {
            // targetAmount caps the entries fetched for each type, not in total.
            int targetAmount = ListingCommandDefaults.countTargets$default(this, getPlugin(), command, (Collection) CollectionUtils.emptyList(), 0, 8, null);
            String name = ArgumentParser.resolveName(this, ArrayUtils.first(command));
            DatabaseModule database = getDatabase();
            try {
                DatabaseSession store = database.openSession(false);
                database.getThreadLocal().set(store);
                Closeable closeable = (Closeable) store;
                Throwable error = null;
                try {
                    PlayerRecord target = ArgumentParser.lookupPlayer(this, name, false);

                    String targetUuid = target.getUuid();
                    // Unknown players stop here with a message, and nothing is listed.
                    if (targetUuid == null) {
                        MessageSender.chat.throwObject((Object) Messages.playerNotFound);
                        throw new KotlinNothingValueException();
                    }

                    String server = ArgumentParser.getServer$default(this, player, command, null, 4, null);

                    Collection historyEntries = new ArrayList<>();
                    // Each type adds up to targetAmount entries, e.g. 3 types at 10 each list up
                    // to 30.
                    for (PunishmentType type : PunishmentType.all()) {
                        CollectionUtils.addAll(historyEntries, store.getHistory(targetUuid, type, server, targetAmount));
                    }

                    ListingCommandDefaults.appendResults$default(this, target, command, CollectionUtils.toList((Iterable) (List) historyEntries), null, 8, null);
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    CloseUtils.closeFinally(closeable, error);
                }
            } catch (SQLException e) {
                // An SQL error that the database handles ends the command without output; any
                // other one propagates.
                if (!database.handleError((Throwable) e)) {
                    throw (Throwable) e;
                }
                return;
            } finally {
                // The thread-local is cleared on every path, including a failed open.
                database.getThreadLocal().remove();
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    public PunishmentHistoryCommand(@NotNull BukkitPlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
	@NotNull
    public CharSequence getCommandName() {
        return (CharSequence) Messages.historyCommandName;
    }

    @Override
	public void appendResults(@NotNull PlayerRecord playerRecord, @NotNull String[] command, @NotNull List lines, @NotNull CommandNode successor) throws SQLException {
        ListingCommandDefaults.appendResults(this, playerRecord, command, lines, successor);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
