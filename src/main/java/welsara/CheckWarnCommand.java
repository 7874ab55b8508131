package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

/**
 * Shows a player's active warning, or the warning with a given id, within a scope.
 */
public final class CheckWarnCommand extends CommandBase {
    private static String[] strings;

    static {
        initStrings();
    }

    public CheckWarnCommand(@NotNull BukkitPlugin context) {
        super(strings[0], context);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1287322905)};
    }

    @Override
    public void execute(@NotNull Sender sender, @NotNull String[] args) {
        try {
            String input = ArgumentParser.resolveInput(this, ArrayUtils.first(args));
            String scope = ArgumentParser.parseScope(this, sender, args, null, 4, null);
            DatabaseModule database = getDatabaseModule();
            try {
                JdbcSession connection = database.openSession(false);
                // The session is bound to the thread-local until the outer finally removes it,
                // even after an error.
                database.getThreadLocal().set(connection);
                Throwable th = null;
                try {
                    // numeric input is looked up as a record id first
                    if (InputValidator.NUMERIC.isValid(input)) {
                        PunishmentRecord record = connection.findById(Long.parseLong(input), PunishmentType.WARN, scope);
                        // When no warning has that id, the input is resolved as a player name
                        // below.
                        if (record != null) {
                            String target = record.getUuid();
                            // Records without a uuid are matched through their IP; with neither
                            // set, only the not-found reply is sent.
                            if (target == null) {
                                target = record.getIp();
                            }
                            if (target != null) {
                                PlayerRecord player = ArgumentParser.lookupPlayer(this, target, false, 2, null);
                                ChatHandler chat = AbstractTask.chat;
                                CharSequence text = Placeholders.withRecord(Messages.punishmentInfo, record);
                                chat.send(Placeholders.withPlayer(text, player));
                                throw new KotlinNothingValueException();
                            }
                            AbstractTask.chat.send(Messages.notFound);
                            throw new KotlinNothingValueException();
                        }
                    }
                    PlayerRecord player = ArgumentParser.lookupPlayer(this, input, false, 2, null);
                    // The active warning is searched by both the uuid and the IP of the player.
                    PunishmentRecord record = JdbcSession.findActive(connection, player.getUuid(), player.getIp(), PunishmentType.WARN, scope, false, false, 48, null);
                    if (record != null) {
                        ChatHandler chat = AbstractTask.chat;
                        CharSequence text = Placeholders.withRecord(Messages.punishmentInfo, record);
                        chat.send(Placeholders.withPlayer(text, player));
                        throw new KotlinNothingValueException();
                    }
                    AbstractTask.chat.send(Placeholders.withPlayer(Messages.notFound, player));
                    throw new KotlinNothingValueException();
                } catch (Throwable t) {
                    // The failure is kept so closeSuppressed receives it when closing the session.
                    th = t;
                    throw t;
                } finally {
                    CloseUtils.closeSuppressed(connection, th);
                }
            } catch (SQLException e2) {
                // Handled SQL errors end the command quietly; unhandled ones are rethrown.
                if (!database.handleError(e2)) {
                    throw e2;
                }
            } finally {
                database.getThreadLocal().remove();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable passes through without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
