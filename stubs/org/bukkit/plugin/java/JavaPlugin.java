// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    /**
     * Does nothing here; Bukkit's constructor throws IllegalStateException unless a plugin class
     * loader loaded the class.
     */
    public JavaPlugin() {
    }

    // called by the host (by reflection) before onEnable, as the Bukkit plug-in loader does
    final void init(Server server, PluginDescriptionFile description, File dataFolder, Logger logger) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = logger;
    }

    protected final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.onEnable();
            } else {
                this.onDisable();
            }
        }
    }

    public final File getDataFolder() {
        return this.dataFolder;
    }

    @Override
    public final Server getServer() {
        return this.server;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public final String getName() {
        return this.description.getName();
    }

    public final PluginDescriptionFile getDescription() {
        return this.description;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }
}
