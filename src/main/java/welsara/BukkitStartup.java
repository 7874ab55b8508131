package welsara;

import org.jetbrains.annotations.NotNull;

@Priority(value = 0)
final class BukkitStartup extends PluginModule {

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -421929896),
                StringDecoder.decode("",
                584540084),
                StringDecoder.decode("",
                -1707687679)};
    }

    public BukkitStartup(@NotNull BukkitPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean isActive() {
        // Active only when the mode is 0; in any other mode this module stays off.
        return plugin.getMode() == 0;
    }

    @Override
    public void onEnable() {
        // Settings must be loaded before the listener switches below are read.
        final Settings settingsManager = (Settings) plugin.getModule(Settings.class);
        settingsManager.load();
        final SettingsConfig settings = settingsManager.getConfig();

        // The player listener is always registered. The command and sign listeners depend on the
        // settings.
        plugin.registerListeners(new PluginListener[]{new BukkitPlayerListener(plugin)});

        if (settings.isCommandListenerEnabled()) plugin.registerListeners(new PluginListener[]{new PlayerCommandListener(plugin)});
        if (settings.isSignMuteListenerEnabled()) plugin.registerListeners(new PluginListener[]{new SignMuteListener(plugin)});

        if (settingsManager.isVaultServiceListenerEnabled()) {
            // The Vault listener is optional. If registering it throws, two warnings and the stack
            // trace are logged and startup carries on.
            try {
                plugin.registerListeners(strings[0], new PluginListener[]{new VaultServiceListener(plugin)});
            } catch (Exception e_) {
                plugin.getLogger().warning(strings[1]);
                plugin.getLogger().warning(strings[2]);
                e_.printStackTrace();
            }
        }
    }

    @Override
    public void onDisable() {
        // Disabling this module shuts the whole plugin down.
        plugin.disable();
    }
}
