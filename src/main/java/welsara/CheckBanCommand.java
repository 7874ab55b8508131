package welsara;

import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

/**
 * Shows a player's active ban, or the ban with a given id, within a server scope.
 */
public final class CheckBanCommand extends CommandNode {
    private static String[] strings;

    static {
        initStrings();
    }

    public CheckBanCommand(@NotNull BukkitPlugin plugin) {
        super(strings[0], plugin);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1116504434)};
    }

    @Override
    public void execute(@NotNull Sender executor, @NotNull String[] args) {
        try {
            String name = ArgumentParser.resolveName(this, ArrayUtils.first(args));
            String server = ArgumentParser.getServer$default(this, executor, args, null, 4, null);
            DatabaseModule database = getDatabase();
            try {
                DatabaseSession session = database.openSession(false);
                // The session sits in the thread-local for the whole command and is removed in the
                // outer finally, on success and on error.
                database.getThreadLocal().set(session);
                Closeable closeable = (Closeable) session;
                Throwable error = null;
                try {
                    // A numeric argument is looked up as a punishment id first
                    if (InputValidator.NUMERIC.isValid(name)) {
                        PunishmentRecord punishment = session.findPunishmentById(Long.parseLong(name), PunishmentType.BAN, server);
                        // When no ban has that id, the number is treated as a player name below.
                        if (punishment != null) {
                            String uuid = punishment.getUuid();
                            // Falls back to the IP when the record has no uuid; with neither, no
                            // player can be shown.
                            if (uuid == null) {
                                uuid = punishment.getIp();
                            }
                            if (uuid != null) {
                                PlayerRecord playerRecord = ArgumentParser.lookupPlayer$default(this, uuid, false, 2, null);
                                MessageSender.chat.throwObject((Object) Placeholders.withPlayer(Placeholders.withPunishment((CharSequence) Messages.punishmentLookup, punishment), playerRecord));
                                // Every path in this try ends in a throw, so control never leaves
                                // it normally.
                                throw new KotlinNothingValueException();
                            } else {
                                MessageSender.chat.throwObject((Object) Messages.noPunishmentFound);
                                throw new KotlinNothingValueException();
                            }
                        }
                    }

                    PlayerRecord player = ArgumentParser.lookupPlayer$default(this, name, false, 2, null);
                    // The active ban is searched by the player's uuid and IP together.
                    PunishmentRecord punishment = DatabaseSession.findPunishment$default(session, player.getUuid(), player.getIp(), PunishmentType.BAN, server, false, false, 48, null);
                    if (punishment != null) {
                        MessageSender.chat.throwObject((Object) Placeholders.withPlayer(Placeholders.withPunishment((CharSequence) Messages.punishmentLookup, punishment), player));
                        throw new KotlinNothingValueException();
                    } else {
                        MessageSender.chat.throwObject((Object) Placeholders.withPlayer((CharSequence) Messages.noPunishmentFound, player));
                        throw new KotlinNothingValueException();
                    }
                } catch (Throwable e) {
                    // The error is handed to closeFinally, so the session is closed on every path
                    // with the cause known.
                    error = e;
                    throw e;
                } finally {
                    CloseUtils.closeFinally(closeable, error);
                }
            } catch (SQLException e) {
                // SQL errors that the database module handles are dropped here; all others
                // propagate.
                if (!database.handleError((Throwable) e)) {
                    throw (Throwable) e;
                }
            } finally {
                database.getThreadLocal().remove();
            }
        } catch (Throwable undeclared) {
            // Rethrows everything unchanged, checked or not, because execute declares no
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
