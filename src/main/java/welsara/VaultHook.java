/*
 * Reads player permissions, prefixes, suffixes and the permission plugin's name through Vault's
 * Permission and Chat services. Most methods fetch the providers kept in the ServerStorage module
 * of Platform's context, use them only when they are of the expected Vault type, and otherwise
 * return a fallback from the strings table. hasPlayerPermission instead receives its provider and
 * settings from the caller. getServiceProvider looks up a registered Bukkit service by class name.
 */
package welsara;

import java.util.Locale;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Priority(0)
final class VaultHook {
    protected static final VaultHook INSTANCE;
    private static String[] strings;

    static {
        // initStrings must run before INSTANCE exists, because every method reads fallback values
        // and messages from the strings table.
        initStrings();
        INSTANCE = new VaultHook();
    }

    private VaultHook() {
    }

    /**
     * Gives false for a node containing '#', for a provider that is not a Vault Permission, and
     * for a uuid that BukkitBridge cannot turn into an OfflinePlayer. Otherwise the player passes
     * on a configured group match, on the permission in strings[1], or on strings[2] followed by
     * the lower-cased key.
     */
    public final boolean hasPlayerPermission(@NotNull final BukkitPlugin context, @NotNull final String node, @NotNull final UUID uuid, @NotNull final String key, @Nullable final Object provider, @NotNull final Settings settings) {
        if (StringUtils.contains$default(node, '#', false, 2, null)) {
            return false;
        }

        Permission permission;
        if (!(provider instanceof Permission)) {
            permission = null;
        } else {
            permission = (Permission) provider;
        }

        if (permission != null) {
            final Object resolved = BukkitBridge.INSTANCE.getOfflinePlayer(uuid);

            OfflinePlayer found;
            if (!(resolved instanceof OfflinePlayer)) {
                found = null;
            } else {
                found = (OfflinePlayer) resolved;
            }

            if (found != null) {
                try {
                    final String configuredWorld = settings.getConfig().getPermissionWorld();
                    String world = configuredWorld;
                    // A configured world equal to strings[0] is replaced by null before it is
                    // passed to the Vault calls.
                    if (Preconditions.equalsSafe(configuredWorld, VaultHook.strings[0])) {
                        world = null;
                    }

                    final String[] groups = settings.getConfig().getPermissionGroups();
                    // Groups are checked only when some are configured and the provider reports
                    // group support; any player group matching any configured group under
                    // StringUtils.equalsIgnoreCase grants access at once.
                    if (!(groups.length == 0) && permission.hasGroupSupport()) {
                        for (final String playerGroup : permission.getPlayerGroups(world, found)) {
                            for (final String group : groups) {
                                if (StringUtils.equalsIgnoreCase(group, playerGroup, true)) {
                                    return true;
                                }
                            }
                        }
                    }
                    if (!permission.playerHas(world, found, VaultHook.strings[1])) {
                        final String permissionPrefix = VaultHook.strings[2];
                        final Locale english = Locale.ENGLISH;
                        if (key == null) {
                            throw new NullPointerException(VaultHook.strings[3]);
                        }
                        if (!permission.playerHas(world, found, permissionPrefix + key.toLowerCase(english))) {
                            return false;
                        }
                    }
                    return true;
                } catch (final Exception ex) {
                    Settings.log$default(settings, ex, 0, 2, null);
                } catch (final NoSuchMethodError noSuchMethodError) {
                    settings.log((byte) 1, noSuchMethodError);
                    context.getLogger().warning(VaultHook.strings[4]);
                    settings.getToggleState().setSilent(true);
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Chat is consulted only when a Permission provider is also present, and each missing piece
     * has its own fallback: strings[12] for a null target, strings[13] with no Permission
     * provider, and strings[14] with no Chat provider.
     */
    public final String getSuffix(@Nullable final Object target) {
        if (target == null) {
            return VaultHook.strings[12];
        }
        final ServerStorage serverStorage = (ServerStorage) Platform.INSTANCE.getContext().getModule(ServerStorage.class);
        final Object permissionProvider = serverStorage.permissionProvider;

        Permission permission;
        if (!(permissionProvider instanceof Permission)) {
            permission = null;
        } else {
            permission = (Permission) permissionProvider;
        }

        if (permission != null) {
            final Object chatProvider = serverStorage.chatProvider;

            Chat chat;
            if (!(chatProvider instanceof Chat)) {
                chat = null;
            } else {
                chat = (Chat) chatProvider;
            }

            if (chat != null) {
                // A UUID is resolved to an OfflinePlayer and asked for its suffix with a null
                // world; an unresolved UUID gives strings[15], and a null suffix gives
                // strings[16].
                if (target instanceof UUID) {
                    final Object resolved = BukkitBridge.INSTANCE.getOfflinePlayer((UUID) target);

                    OfflinePlayer offlinePlayer;
                    if (!(resolved instanceof OfflinePlayer)) {
                        offlinePlayer = null;
                    } else {
                        offlinePlayer = (OfflinePlayer) resolved;
                    }
                    if (offlinePlayer != null) {
                        String playerSuffix = chat.getPlayerSuffix((String) null, offlinePlayer);
                        if (playerSuffix == null) {
                            playerSuffix = VaultHook.strings[16];
                        }
                        return playerSuffix;
                    }
                    return VaultHook.strings[15];
                }
                // Any other target must be a Player for the cast to succeed. A missing player
                // suffix falls back to the group suffix of the player's primary group in the
                // player's current world, which is returned without a further fallback.
                String playerSuffix2 = chat.getPlayerSuffix((Player) target);
                if (playerSuffix2 == null) {
                    final String name = ((Player) target).getWorld().getName();
                    playerSuffix2 = chat.getGroupSuffix(name, permission.getPrimaryGroup((Player) target));
                }
                return playerSuffix2;
            }
            return VaultHook.strings[14];
        }
        return VaultHook.strings[13];
    }

    /**
     * Follows the same steps as getSuffix but with prefix calls. The fallbacks are strings[7] for
     * a null target, [8] with no Permission provider, [9] with no Chat provider, [10] for an
     * unresolved UUID and [11] for a null player prefix.
     */
    public final String getPrefix(@Nullable final Object target) {
        if (target == null) {
            return VaultHook.strings[7];
        }
        final ServerStorage serverStorage = (ServerStorage) Platform.INSTANCE.getContext().getModule(ServerStorage.class);
        final Object permissionProvider = serverStorage.permissionProvider;

        Permission permission;
        if (!(permissionProvider instanceof Permission)) {
            permission = null;
        } else {
            permission = (Permission) permissionProvider;
        }

        if (permission != null) {
            final Object chatProvider = serverStorage.chatProvider;

            Chat chat;
            if (!(chatProvider instanceof Chat)) {
                chat = null;
            } else {
                chat = (Chat) chatProvider;
            }

            if (chat != null) {
                if (target instanceof UUID) {
                    final Object resolved = BukkitBridge.INSTANCE.getOfflinePlayer((UUID) target);

                    OfflinePlayer offlinePlayer;
                    if (!(resolved instanceof OfflinePlayer)) {
                        offlinePlayer = null;
                    } else {
                        offlinePlayer = (OfflinePlayer) resolved;
                    }
                    if (offlinePlayer != null) {
                        String playerPrefix = chat.getPlayerPrefix((String) null, offlinePlayer);
                        if (playerPrefix == null) {
                            playerPrefix = VaultHook.strings[11];
                        }
                        return playerPrefix;
                    }
                    return VaultHook.strings[10];
                }
                String playerPrefix2 = chat.getPlayerPrefix((Player) target);
                if (playerPrefix2 == null) {
                    final String name = ((Player) target).getWorld().getName();
                    playerPrefix2 = chat.getGroupPrefix(name, permission.getPrimaryGroup((Player) target));
                }
                return playerPrefix2;
            }
            return VaultHook.strings[9];
        }
        return VaultHook.strings[8];
    }

    /**
     * Returns the Permission provider's name, or strings[6] when the stored provider is absent or
     * not a Vault Permission.
     */
    public final String getPermissionName() {
        final Object permissionProvider = ((ServerStorage) Platform.INSTANCE.getContext().getModule(ServerStorage.class)).permissionProvider;

        Permission permission;
        if (!(permissionProvider instanceof Permission)) {
            permission = null;
        } else {
            permission = (Permission) permissionProvider;
        }

        if (permission != null) {
            return permission.getName();
        }
        return VaultHook.strings[6];
    }

    /**
     * Builds the 17-entry table that the rest of the class indexes by fixed position, so the
     * entries must keep their order.
     */
    private static final void initStrings() {
        VaultHook.strings = new String[] { StringDecoder.decode("", 130525540), StringDecoder.decode("", 972523216), StringDecoder.decode("", -1963155890), StringDecoder.decode("", 144873327), StringDecoder.decode("", -822558214), StringDecoder.decode("", -891959348), StringDecoder.decode("", 1417340899), StringDecoder.decode("", -1563055749), StringDecoder.decode("", -1406539211), StringDecoder.decode("", -416570698), StringDecoder.decode("", 1882448305), StringDecoder.decode("", 1841260645), StringDecoder.decode("", -1861502985), StringDecoder.decode("", -1882424504), StringDecoder.decode("", -864580789), StringDecoder.decode("", -1086777746), StringDecoder.decode("", -755003251) };
    }

    /**
     * Without a Permission provider this returns false before the player is examined. With one, a
     * null player throws with message strings[5], and any other player must be an OfflinePlayer
     * for the cast to succeed. The world is passed on unchanged.
     */
    public final boolean hasPermissionFor(@Nullable final Object player, @NotNull final String permissionNode, @Nullable final String world) {
        final Object permissionProvider = ((ServerStorage) Platform.INSTANCE.getContext().getModule(ServerStorage.class)).permissionProvider;

        Permission permission;
        if (!(permissionProvider instanceof Permission)) {
            permission = null;
        } else {
            permission = (Permission) permissionProvider;
        }

        if (permission != null) {
            if (player == null) {
                throw new NullPointerException(VaultHook.strings[5]);
            }
            return permission.playerHas(world, (OfflinePlayer) player, permissionNode);
        }
        return false;
    }

    /**
     * Loads the class by name and asks the server's services manager for its registration. It
     * returns the registered provider, or null when nothing is registered or the class cannot be
     * loaded; other exceptions propagate to the caller.
     */
    public final Object getServiceProvider(@NotNull final String className) {
        try {
            final RegisteredServiceProvider registration = BukkitBridge.INSTANCE.getPlugin(Platform.INSTANCE.getContext()).getServer().getServicesManager().getRegistration(Class.forName(className));
            if (registration != null) {
                return registration.getProvider();
            }
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            // the service class is not available on this server
        }
        return null;
    }
}
