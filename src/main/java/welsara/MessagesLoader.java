package welsara;

import java.io.File;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A loader for plugin configuration.
 *
 * <p>This class loads the plugin configuration file, applies the configured
 * messages and reports any configuration errors.
 *
 * @property plugin The owning plugin.
 * @property configFile The configuration file.
 * @property config Current configuration of plugin.
 * @property errorReporter Reporter for load failures.
 * @property settings Settings used for error logging.
 */
final class MessagesLoader {
    private final BukkitPlugin plugin;
    private final File configFile;
    private ResourceWriter config;
    private final DatabaseModule errorReporter;
    private final Dependency settings;

    /**
     * Constructs a MessagesLoader for the given plugin and configuration file.
     *
     * @param plugin BukkitPlugin instance.
     * @param configFile Configuration file of plugin instance.
     */
    public MessagesLoader(@NotNull BukkitPlugin plugin, @NotNull File configFile) {
        this.plugin = plugin;
        this.configFile = configFile;
        this.settings = plugin.getService(Dependency.class);
        this.errorReporter = plugin.getService(DatabaseModule.class);
    }

    /**
     * Default-argument constructor. When bit 2 of flags is set, the file named by strings[20] in
     * the plugin's data folder is used instead of file.
     */
    public MessagesLoader(BukkitPlugin plugin, File file, int flags, DefaultConstructorMarker marker) {
        this(plugin, (flags & 2) != 0 ? new File(plugin.getDataFolder(), strings[20]) : file);
    }

    /**
     * Retrieves the associated plugin.
     *
     * @return The BukkitPlugin instance.
     */
    public final BukkitPlugin getPlugin() {
        return plugin;
    }

    /**
     * Retrieves the configuration file.
     *
     * @return The config file.
     */
    public final File getConfigFile() {
        return configFile;
    }

    /**
     * Retrieves the current configuration.
     *
     * @return The ResourceWriter instance.
     */
    public final ResourceWriter getConfig() {
        return config;
    }

    /**
     * Loads the configuration and applies the configured messages.
     *
     * @return this loader.
     */
    public final MessagesLoader load() {
        ResourceWriter cfg;
        ResourceWriter modifier;

        try {
            plugin.debug(strings[0]);
            ResourceWriter defaultConfig = plugin.loadConfig(configFile);
            // Works on a copy with a new header. setConfig publishes the copy through getConfig
            // before the messages are read.
            modifier = defaultConfig.copy();
            modifier.setHeader(ResourceWriter.readResourceHeader(strings[1]));
            this.setConfig(modifier);
            cfg = this.getConfig();
            Preconditions.requireNonNull(cfg);
            Messages[] messages = Messages.all();

            for (Messages message : messages) {
                String key = message.configKey;
                CharSequence defaultValue = message.defaultMessage;
                if (defaultValue != null) {
                    // A key missing from the file is written back with its default, '§' turned to
                    // '&'. A present key sets the message and is stored again in '&' form. An
                    // empty value is applied but not rewritten.
                    String val = cfg.getStringOr(key, null);
                    if (val != null) {
                        message.setValue(cfg.getStringOr(key, defaultValue.toString()));
                        if (val.length() > 0) cfg.set(key, Messages.normalize(val));
                    } else {
                        cfg.set(key, StringUtils.replace(defaultValue.toString(), '§', '&', false, 4, null));
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure here keeps the messages applied so far. It skips saving and the
            // replacement below, and handleError logs it.
            this.handleError(ex); return this;
        }

        try {
            // Writes the config back. A failure is logged and reported, but the loaded messages
            // stay in effect.
            modifier.create();
        }
        catch (Exception ex) {
            getPlugin().getLogger().severe(strings[2]);
            getErrorReporter().report(ex);
        }

        MessagesLoader self = this;
        Messages migrated = Messages.MIGRATED_MESSAGE;
        Messages companion = Messages.MIGRATED_COMPANION;
        // Runs after saving, so the replacements change only the texts in memory and the file
        // keeps its own. If either text contains its marker string, both texts are rewritten.
        if (StringUtils.contains(migrated, strings[3], false, 2, null) || StringUtils.contains(companion, strings[4], false, 2, null)) {
            migrated.defaultMessage = migrated.replaceText(strings[5], strings[6]);
            companion.defaultMessage = companion.replaceText(strings[7], strings[8]);
        }

        return self;
    }

    /**
     * Sets the current configuration.
     *
     * @param config The ResourceWriter instance.
     */
    public final void setConfig(@Nullable ResourceWriter config) {
        this.config = config;
    }

    /**
     * Logs a failure to load the configuration and reports it when enabled.
     */
    public final void handleError(@NotNull Exception e) {
        // Points to the file when it exists and otherwise to the storage folder. The error is
        // reported only when settings flag 1 is enabled.
        Logger log = plugin.getLogger();
        settings.error(strings[15], e);
        if (configFile.exists()) {
            log.severe(strings[16]);
        } else {
            log.severe(strings[17] + plugin.getStorage().getFile().getParentFile().getAbsolutePath() + strings[18]);
        }
        log.severe(strings[19]);
        if (settings.isEnabled((byte) 1)) {
            errorReporter.report(e);
        }
    }

    public final DatabaseModule getErrorReporter() {
        return errorReporter;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static void initStrings() {
        // Filled once by the static block. The indexes 0 to 20 used above depend on this order.
        strings = new String[]{StringDecoder.decode("", -1160017316),
                StringDecoder.decode("", 120710672),
                StringDecoder.decode("",
                -1364045822),
                StringDecoder.decode("", 1167358512),
                StringDecoder.decode("", -702549554),
                StringDecoder.decode("", -91565471),
                StringDecoder.decode("", 1000673731),
                StringDecoder.decode("", -1860382135),
                StringDecoder.decode("", 788187149),
                StringDecoder.decode("", -2057734414),
                StringDecoder.decode("", 1928286081),
                StringDecoder.decode("", 170245238),
                StringDecoder.decode("", -2083763757),
                StringDecoder.decode("", 2085603450),
                StringDecoder.decode("", -1656007264),
                StringDecoder.decode("", 2041149558),
                StringDecoder.decode("",
                463972540),
                StringDecoder.decode("",
                -419887355), StringDecoder.decode("", 2147475947),
                StringDecoder.decode("",
                715036819),
                StringDecoder.decode("", 1414734412)};
    }
}
