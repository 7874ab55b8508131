// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
