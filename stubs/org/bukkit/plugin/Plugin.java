// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
    File getDataFolder();

    Server getServer();

    Logger getLogger();

    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
