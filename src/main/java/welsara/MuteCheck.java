package welsara;

import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decides whether a player's chat or command is blocked because of a mute or a restriction, and
 * tells him why.
 */
public final class MuteCheck extends MessageSender {
    private static String[] strings;

    static {
        initStrings();
    }

    public final void handlePunishment(@NotNull Object source, @NotNull Sender player, @Nullable String command, @Nullable PunishmentRecord punishment) {
        // Cancel the triggering event on the running platform
        switch (getPlugin().getPlatformType()) {
            case 0:
                BukkitUtils.denyEvent$default(BukkitUtils.INSTANCE, source, null, null, false, null, 30, null);
                break;
            case 1:
                BungeeUtils.denyEvent$default(BungeeUtils.INSTANCE, source, null, null, false, 14, null);
                break;
            case 2:
                VelocityUtils.denyEvent$default(VelocityUtils.INSTANCE, source, null, false, 6, null);
                break;
            default:
                // Only platform types 0 to 2 are valid; any other value never returns from here.
                Registry.unreachable();
                throw null;
        }

        // The player is set as this thread's sender only while the notice runs. run() is called
        // directly, so MuteNoticeJob is built while the context is set. The finally clears it even
        // if run throws.
        if (punishment != null) {
            PunishmentCache cache = this.getPunishmentCache();
            ChatHandler components = chat;

            try {
                components.getThreadContext().set(player);
                BukkitPlugin plugin1 = cache.plugin;
                CharSequence message = (CharSequence)command;
                // A punishment together with a null command fails here.
                Preconditions.checkNotNull(message);
                (new MuteNoticeTask(plugin1, punishment, message)).run();
            } finally {
                components.getThreadContext().remove();
            }
        } else {
            // No punishment means the player is only restricted, so he gets the command-restricted
            // text.
            chat.handleChatMessage(player, (CharSequence) Messages.commandRestricted);
        }

    }

    /**
     * Bit 8 of mask replaces the punishment argument with null.
     */
    public static void handlePunishment$default(MuteCheck command, Object source, Sender player, String text, PunishmentRecord punishment, int mask, Object marker) {
        if ((mask & 8) != 0) {
            punishment = (PunishmentRecord)null;
        }

        command.handlePunishment(source, player, text, punishment);
    }

    public final void execute(@NotNull Object source, @NotNull String command, @NotNull Sender player) {
        UUID uuid = player.getUniqueId();
        String server = this.getDependency().resolveServer(player, source);
        PunishmentRecord punishment = this.getPunishmentCache().lookupEntry(uuid, server, this.getDatabase().getServerScope());
        Dependency dependency = this.getDependency();
        if (dependency.isDebugging((byte) 100)) {
            dependency.log((Object)(strings[0] + player.getName() + strings[1] + punishment));
        }

        boolean restricted;
        // Restriction applies only while the punishment cache is on, and never to players holding
        // the permission in strings[2].
        if (!this.getPunishmentCache().isEnabled()) {
            restricted = false;
        } else {
            restricted = !player.hasPermission(strings[2]);
        }

        if (restricted) {
            Character first = StringUtils.charAtOrNull((CharSequence) command, 0);
            if (first != null && first.charValue() == '/') {
                // The label is the first word, e.g. "/ban" of "/ban Steve". Only a ':' in it
                // allows namespace stripping; the whole lowercased command is what gets matched.
                String label = (String)StringUtils.split((CharSequence) command, new char[]{' '}, false, 0, 6, null).get(0);
                Config config = this.getDependency().getConfig();
                // Locale.ENGLISH keeps lowercasing the same on any server locale, e.g. a Turkish
                // one.
                String cmd = command.toLowerCase(Locale.ENGLISH);
                if (TextTruncator.needsTruncation((CharSequence)cmd)) {
                    cmd = TextTruncator.truncate((CharSequence)cmd);
                }

                if (StringUtils.contains((CharSequence)label, ':', false, 2, null) && config.isNamespaceStripEnabled()) {
                    cmd = this.sanitizeName(cmd);
                }

                // Blocked when the whole command is listed exactly or starts with a listed prefix;
                // any other command passes.
                if (!config.getRestrictedCommands().contains(cmd)) {
                    boolean matched = false;
                    for (Object prefix : (Iterable)config.getRestrictedCommandPrefixes()) {
                        if (StringUtils.startsWith(cmd, (String) prefix, false, 2, null)) {
                            matched = true;
                            break;
                        }
                    }

                    if (!matched) {
                        return;
                    }
                }

                handlePunishment$default(this, source, player, command, (PunishmentRecord)null, 8, (Object)null);
                return;
            }

            // A restricted player's input that is not a '/' command is always blocked.
            handlePunishment$default(this, source, player, command, (PunishmentRecord)null, 8, (Object)null);
        } else {
            // A player who is neither restricted nor punished has nothing to block.
            if (punishment == null) {
                return;
            }

            if (command.length() != 0 && command.charAt(0) == '/') {
                String label = (String)StringUtils.split((CharSequence) command, new char[]{' '}, false, 0, 6, null).get(0);
                Config config = this.getDependency().getConfig();
                String cmd = command.toLowerCase(Locale.ENGLISH);
                if (TextTruncator.needsTruncation((CharSequence)cmd)) {
                    cmd = TextTruncator.truncate((CharSequence)cmd);
                }

                if (StringUtils.contains((CharSequence)label, ':', false, 2, null) && config.isNamespaceStripEnabled()) {
                    cmd = this.sanitizeName(cmd);
                }

                // Same matching as for restricted players, against the muted lists.
                boolean matched = false;
                for (Object prefix : (Iterable)config.getMutedCommandPrefixes()) {
                    if (StringUtils.startsWith(cmd, (String) prefix, false, 2, null)) {
                        matched = true;
                        break;
                    }
                }

                if (matched || config.getMutedCommands().contains(cmd)) {
                    this.handlePunishment(source, player, command, punishment);
                }

            } else {
                // Plain chat from a muted player is always blocked.
                this.handlePunishment(source, player, command, punishment);
            }
        }
    }

    // Applies the configured pattern replacement to a command name
    private final String sanitizeName(String name) {
        // The pattern is compiled again on every call.
        PatternWrapper pattern = new PatternWrapper(strings[5]);
        return pattern.replaceAll2((CharSequence) name, strings[6]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                1837688986), StringDecoder.decode("", 368990960),
                StringDecoder.decode("",
                1467471376), StringDecoder.decode("", 939662068), StringDecoder.decode("", 884826466),
                StringDecoder.decode("", 1460991107), StringDecoder.decode("", 1765744124)};
    }

    public MuteCheck(@NotNull BukkitPlugin plugin) {
        super(plugin);
    }
}
