package welsara;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class BatImporter extends BanImporter {
    /**
     * Filled by the static initializer before any constructor runs; the constructor reads its name
     * from strings[19].
     */
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void loadFromDatabase(@NotNull String name, @NotNull Sender sender, @NotNull JdbcSession session, @NotNull Connection connection, boolean parseTime) throws SQLException {
        // strings[1] is the main query; each row yields at most one stored ban.
        PreparedStatement stmt = connection.prepareStatement(strings[1]);
        Throwable stmtError = null;
        try {
            ResultSet rs = stmt.executeQuery();
            Throwable rsError = null;
            try {
                while (rs.next()) {
                    // Each row has its own try, so one bad row is reported and the loop goes on.
                    try {
                        String playerId = rs.getString(strings[2]);
                        String uuid = null;
                        String playerName = null;
                        String ip = rs.getString(strings[3]);
                        // A non-empty IP in the ban row marks an IP ban; this flag is fixed before
                        // the IP may be replaced below.
                        boolean ipban = ip != null && ip.length() > 0;
                        if (playerId != null) {
                            // The player id is normalised through UuidFormat before it is used as
                            // the ban's UUID.
                            uuid = UuidFormat.DEFAULT.format(playerId);
                            try {
                                PreparedStatement stmt2 = connection.prepareStatement(strings[4]);
                                Throwable stmt2Error = null;
                                try {
                                    stmt2.setString(1, playerId);
                                    ResultSet rs2 = stmt2.executeQuery();
                                    Throwable rs2Error = null;
                                    try {
                                        if (rs2.next()) {
                                            playerName = rs2.getString(strings[5]);
                                            // Overwrites ip with the value from the player lookup,
                                            // but ipban stays as decided from the ban row.
                                            ip = rs2.getString(strings[6]);
                                        }
                                    } catch (Throwable t) {
                                        rs2Error = t;
                                        throw t;
                                    } finally {
                                        CloseUtils.closeSuppressed(rs2, rs2Error);
                                    }
                                } catch (Throwable t) {
                                    stmt2Error = t;
                                    throw t;
                                } finally {
                                    CloseUtils.closeSuppressed(stmt2, stmt2Error);
                                }
                            } catch (Exception e) {
                                // A failed name lookup is reported, and the row continues with the
                                // UUID alone.
                                getDatabase().report(e);
                            }
                        }
                        if (playerName == null && uuid != null) {
                            // Falls back to this plug-in's own player records.
                            playerName = lookupName(UUID.fromString(uuid));
                        }
                        String executor = rs.getString(strings[7]);
                        String resolvedExecutor = null;
                        if (executor != null) {
                            try {
                                PreparedStatement stmt3 = connection.prepareStatement(strings[8]);
                                Throwable stmt3Error = null;
                                try {
                                    stmt3.setString(1, executor);
                                    ResultSet rs3 = stmt3.executeQuery();
                                    Throwable rs3Error = null;
                                    try {
                                        if (rs3.next()) {
                                            // The executor's id is normalised; when it is not
                                            // found, or the lookup fails, strings[15] stands in
                                            // for it below.
                                            resolvedExecutor = UuidFormat.DEFAULT.format(rs3.getString(strings[9]));
                                        }
                                    } catch (Throwable t) {
                                        rs3Error = t;
                                        throw t;
                                    } finally {
                                        CloseUtils.closeSuppressed(rs3, rs3Error);
                                    }
                                } catch (Throwable t) {
                                    stmt3Error = t;
                                    throw t;
                                } finally {
                                    CloseUtils.closeSuppressed(stmt3, stmt3Error);
                                }
                            } catch (Exception e2) {
                                getDatabase().report(e2);
                            }
                        }
                        String string = rs.getString(strings[10]);
                        if (string == null) {
                            string = strings[11];
                        }
                        String reason = string;
                        long start = getSettings().readTimestamp(rs, strings[12]).getTime();
                        long end = getSettings().readTimestamp(rs, strings[13]).getTime();
                        if (rs.getTimestamp(strings[14]) == null) {
                            // A null value in the strings[14] column makes the ban permanent,
                            // whatever end was read.
                            end = -1L;
                        }
                        // Only player bans are checked against existing bans; IP bans are always
                        // inserted.
                        if (!ipban && JdbcSession.findActive(session, uuid, null, null, null, false, false, 62, null) != null) {
                            getLogger().warning(strings[17] + uuid);
                            getSkippedCount().incrementAndGet();
                        } else {
                            PunishmentType punishmentType = PunishmentType.BAN;
                            String executorText = resolvedExecutor;
                            if (executorText == null) {
                                executorText = strings[15];
                            }
                            // Counted as in insertRecord: IP bans in the active counter, player
                            // bans in the expired counter.
                            session.insert(new PunishmentRecord(punishmentType, uuid, ip, reason, executorText, executor, strings[16], null, start, end, (byte) -1, false, ipban, true, 0L, 16384, null));
                            if (ipban) {
                                getActiveCount().incrementAndGet();
                            } else {
                                getExpiredCount().incrementAndGet();
                            }
                        }
                        // The name and UUID are recorded even when the ban was skipped.
                        if (playerName != null && uuid != null) {
                            new ConnectionTask(getContext(), playerName, uuid, strings[18]).run();
                        }
                    } catch (Exception e) {
                        getDatabase().report(e);
                    }
                }
            } catch (Throwable t) {
                rsError = t;
                throw t;
            } finally {
                // The caught error is handed to the close and then rethrown, so a failing close
                // does not replace it.
                CloseUtils.closeSuppressed(rs, rsError);
            }
        } catch (Throwable t) {
            stmtError = t;
            throw t;
        } finally {
            CloseUtils.closeSuppressed(stmt, stmtError);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1407554510),
                StringDecoder.decode("", 482647994), StringDecoder.decode("", -447483871),
                StringDecoder.decode("", 361173462),
                StringDecoder.decode("", 912528752), StringDecoder.decode("", -703732514),
                StringDecoder.decode("", -1324003140),
                StringDecoder.decode("", -1176277771),
                StringDecoder.decode("", 33561638), StringDecoder.decode("", 1489027280),
                StringDecoder.decode("", 1895885453), StringDecoder.decode("", 1950869648),
                StringDecoder.decode("", 711051821),
                StringDecoder.decode("", 1507625621),
                StringDecoder.decode("", -1490580279), StringDecoder.decode("", 1615469734),
                StringDecoder.decode("", 1014069994),
                StringDecoder.decode("", -423393510), StringDecoder.decode("", -1706724518),
                StringDecoder.decode("", 1945990393)};
    }

    @Override
    public boolean hasPermission(@NotNull String value) {
        // Also answers, case-insensitively, to strings[0] besides its own name.
        return super.hasPermission(value) || StringUtils.matches(value, strings[0], true);
    }

    public BatImporter(@NotNull BukkitPlugin context) {
        // Safe to read here because the static initializer runs before any constructor.
        super(context, strings[19]);
    }
}
