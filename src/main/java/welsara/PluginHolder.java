package welsara;

final class PluginHolder {
    private static boolean initialized;
    protected static Context plugin;
    protected static final Holder HOLDER;

    public static final void setPlugin(Context plugin) {
        PluginHolder.plugin = plugin;
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    public static final Context getPlugin() {
        return plugin;
    }

    public static final void setInitialized(boolean initialized) {
        PluginHolder.initialized = initialized;
    }

    static {
        HOLDER = new Holder(null);
    }
}
