package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Startup module for proxy mode; it is active only when the plugin's mode is 1.
 */
@Priority(value=1)
final class BungeeStartup
extends PluginModule {
    @Override
    public boolean isActive() {
        return this.plugin.getMode() == 1;
    }

    @Override
    public void onEnable() {
        // Dependency is enabled first because the listener reads its settings on every server
        // arrival.
        this.plugin.getModule(Dependency.class).onEnable();
        this.plugin.registerListeners(new PluginListener[]{new BungeeServerSwitchListener(this.plugin)});
    }

    @Override
    public void onDisable() {
        this.plugin.shutdown();
    }

    public BungeeStartup(@NotNull BukkitPlugin bukkitPlugin) {
        super(bukkitPlugin);
    }
}
