/*
 * Static holder for the running BukkitPlugin, an initialized flag, and one shared Holder. The
 * plain getters and setters read and write the static fields with no synchronization.
 */
package welsara;

final class PluginHolder {
    private static boolean initialized;
    protected static BukkitPlugin plugin;
    protected static final Holder HOLDER;

    public static final void setPlugin(BukkitPlugin plugin) {
        PluginHolder.plugin = plugin;
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    public static final BukkitPlugin getPlugin() {
        return plugin;
    }

    public static final void setInitialized(boolean initialized) {
        PluginHolder.initialized = initialized;
    }

    static {
        HOLDER = new Holder(null);
    }
    /**
     * Static initializers run in textual order, so this field is set after the static block and
     * points at the same Holder as HOLDER.
     */
    protected static final Holder instance = HOLDER;
}
