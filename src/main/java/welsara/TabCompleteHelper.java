/*
 * Builds tab-completion suggestions for a punishment command from its alias and typed arguments.
 * Arguments containing a dash count as flags, and the number of remaining arguments decides what
 * is offered: online player names for the first positional argument, reason templates for the
 * second. Suggestions must start with the lowercased last argument and are capped by the
 * configured limit. They are logged when debugging is on, and an ApplicationException yields an
 * empty list.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Helper methods for tab-complete.
 */
final class TabCompleteHelper {
    private TabCompleteHelper() {
    }

    /**
     * The command object is not read; the alias picks the punishment type, and the sender's
     * permissions filter the reasons.
     */
    public final List tabComplete(@Nullable final Command bukkitCommandNullable, @NotNull final String bukkitAliasNonNull, @NotNull final Sender playerNonNull, @NotNull final BukkitPlugin pluginNonNull, @NotNull final String[] argsNonNull) {
        try {
            final Dependency dependencyLocal = pluginNonNull.getInstance(Dependency.class);
            // Cap on suggestions; it is checked before each add, so the list never grows past it.
            final int tabCompleteLimitInt = dependencyLocal.getSettings().getTabCompleteLimit();
            final ArrayList completionsList = new ArrayList();
            // The last argument is the text being typed, even when it is a flag, and it serves as
            // the match prefix.
            final String lastArgNonNullLowercase = ArrayUtils.last(argsNonNull).toLowerCase(Locale.ENGLISH);
            final int length = argsNonNull.length;
            final String[] argumentLocal = argsNonNull;

            // arguments with a '-' are not counted as positional arguments
            int argIndex2 = 0;

            for (final String arg : argumentLocal) {
                // Counts each argument containing '-'; for ["Steve", "-s"] the count is 1.
                if (StringUtils.hasChar((CharSequence) arg, '-', false, 2, (Object) null)) {
                    argIndex2++;
                }
            }

            // Position of the argument being completed: for ["Steve", "-s"] this is 2 - 1 = 1, so
            // player names are still offered; any value other than 1 or 2 gives no suggestions.
            final int argIndex = length - argIndex2;
            if (argIndex == 1) {
                final Iterator iterator = pluginNonNull.getOnlinePlayers().iterator();

                while (iterator.hasNext()) {
                    final Sender player = (Sender) iterator.next();
                    Preconditions.checkNotNull(player, strings[47]);
                    final String localeString = player.getName().toLowerCase(Locale.ENGLISH);
                    if (StringUtils.startsWith(localeString, lastArgNonNullLowercase, false, 2, (Object) null)) {
                        // Returns at the first match after the cap is reached; with a limit of 3
                        // and five matching names, the fourth match returns three.
                        if (completionsList.size() >= tabCompleteLimitInt) {
                            return (List) completionsList;
                        }

                        ((Collection) completionsList).add(player.getName());
                    }
                }
            } else if (argIndex == 2) {
                boolean punishmentTypeFound = false;
                PunishmentType type = null;

                // Scans types in declaration order and keeps the first whose lowercased name
                // begins or ends the alias; if none matches, no reasons are offered.
                for (final PunishmentType candidate : PunishmentType.values()) {
                    final String elementName = candidate.toString().toLowerCase(Locale.ENGLISH);
                    if (StringUtils.startsWith(bukkitAliasNonNull, elementName, false, 2, (Object) null)
                            || StringUtils.endsWith(bukkitAliasNonNull, elementName, false, 2, (Object) null)) {
                        type = candidate;
                        punishmentTypeFound = true;
                        break;
                    }
                }

                if (punishmentTypeFound) {
                    // Keeps only templates of the chosen type, in the order getReasons supplies
                    // them.
                    final Iterable punishmentsCollection = (Iterable) dependencyLocal.getReasons().get();
                    final Collection matchingPunishments = (Collection) (new ArrayList());
                    final Iterator iterator2 = punishmentsCollection.iterator();

                    while (iterator2.hasNext()) {
                        final Object element = iterator2.next();
                        if (((PunishmentTemplate) element).getType() == type) {
                            matchingPunishments.add(element);
                        }
                    }

                    for (final PunishmentTemplate punishment : (Collection<PunishmentTemplate>) matchingPunishments) {
                        final String punishmentReason = punishment.getReason().toLowerCase(Locale.ENGLISH);
                        if (StringUtils.startsWith(punishmentReason, lastArgNonNullLowercase, false, 2, (Object) null)) {
                            // The cap is checked before the permission test, so a full list
                            // returns even when this template would have been skipped.
                            if (completionsList.size() >= tabCompleteLimitInt) {
                                return (List) completionsList;
                            }

                            final String permissionStr = punishment.getPermission().getNode();
                            // A null node means the template needs no permission; otherwise the
                            // sender must hold it to see the reason.
                            if (permissionStr != null && !playerNonNull.hasPermission(permissionStr)) {
                                continue;
                            }

                            ((Collection) completionsList).add(punishment.getReason());
                        }
                    }
                }
            }

            // logging
            if (dependencyLocal.isDebugEnabled()) {
                // Two separate debug lines: the alias first, then the final suggestions as an
                // array string.
                dependencyLocal.debug((Object) bukkitAliasNonNull);
            }

            // logging
            if (dependencyLocal.isDebugEnabled()) {
                final Object[] finalArray = completionsList.toArray(new String[0]);
                if (finalArray == null) {
                    throw new NullPointerException(strings[51]);
                }

                dependencyLocal.debug((Object) Arrays.toString(finalArray));
            }

            return (List) completionsList;
        } catch (final ApplicationException e) {
            // Any ApplicationException raised while building the suggestions becomes an empty list
            // instead of propagating.
            return CollectionUtils.emptyList();
        }
    }

    /**
     * Constructor taking the Kotlin default-argument marker; it only forwards to the private
     * constructor.
     */
    public TabCompleteHelper(final DefaultConstructorMarker constructorMarker) {
        this();
    }

    private static String[] strings;
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1605919005), StringDecoder.decode("", 115965261), StringDecoder.decode("", -1279421274), StringDecoder.decode("", -1482375023), StringDecoder.decode("", -1258748129), StringDecoder.decode("", 504711740), StringDecoder.decode("", -1355200900), StringDecoder.decode("", -1173849198), StringDecoder.decode("", -404311107), StringDecoder.decode("", -741740545), StringDecoder.decode("", -2124647988), StringDecoder.decode("", -1134996379), StringDecoder.decode("", 2005416477), StringDecoder.decode("", 373397721), StringDecoder.decode("", -1416107025), StringDecoder.decode("", 1584041848), StringDecoder.decode("", -1629006841), StringDecoder.decode("", -429613698), StringDecoder.decode("", 1842618215), StringDecoder.decode("", 1563814769), StringDecoder.decode("", -1389213305), StringDecoder.decode("", -2120859424), StringDecoder.decode("", 375987631), StringDecoder.decode("", 968711640), StringDecoder.decode("", -1290778554), StringDecoder.decode("", -1871251232), StringDecoder.decode("", 1909077445), StringDecoder.decode("", -1564838921), StringDecoder.decode("", 1948264535), StringDecoder.decode("", -111115475), StringDecoder.decode("", 1965644763), StringDecoder.decode("", -922083699), StringDecoder.decode("", 534686981), StringDecoder.decode("", 2018657517), StringDecoder.decode("", -2032390485), StringDecoder.decode("", -876489167), StringDecoder.decode("", 1599268265), StringDecoder.decode("", 1329921556), StringDecoder.decode("", 558198056), StringDecoder.decode("", -1448933033), StringDecoder.decode("", 1173317615), StringDecoder.decode("", 1540317765), StringDecoder.decode("", -1964582888), StringDecoder.decode("", -536005804), StringDecoder.decode("", 29365685), StringDecoder.decode("", 24817246), StringDecoder.decode("", -458365432), StringDecoder.decode("", 852184272), StringDecoder.decode("", 1070567879), StringDecoder.decode("", 1399462820), StringDecoder.decode("", 1454937736), StringDecoder.decode("", -617304456)};
    }

    static {
        initStrings();
    }
}
