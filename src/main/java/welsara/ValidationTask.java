/*
 * Runnable check against a BukkitPlugin. It first requires more than one ServiceMarker service to
 * be returned for the plugin, then more than eight registered commands. It throws
 * IllegalArgumentException with a message from the string table for the first check that fails.
 */
package welsara;

final class ValidationTask implements Runnable {
    protected final BukkitPlugin plugin;
    private static String[] strings;

    ValidationTask(BukkitPlugin plugin) {
        this.plugin = plugin;
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -233698106),
                StringDecoder.decode("", 87573080)
        };
    }

    static {
        initStrings();
    }

    @Override
    public final void run() {
        // Requests ServiceMarker entries with BukkitPlugin as the parameter type and this plugin
        // as the argument. A result of exactly one entry fails.
        boolean hasServices = this.plugin.getServices().getAll(ServiceMarker.class, new Class[]{BukkitPlugin.class}, new Object[]{this.plugin}).size() > 1;
        if (!hasServices) {
            String message = strings[0];
            throw new IllegalArgumentException(message.toString());
        }

        // The command check runs only if the service check passed. Exactly 8 commands fails; 9
        // passes.
        boolean hasCommands = this.plugin.getRegistry().getCommands().size() > 8;
        if (!hasCommands) {
            String message = strings[1];
            throw new IllegalArgumentException(message.toString());
        }
    }
}
