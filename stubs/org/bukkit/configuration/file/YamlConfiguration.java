// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// reads and writes YAML with snakeyaml, which the BungeeCord API brings
public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration() {
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return this.map.isEmpty() ? "" : new Yaml(options).dump(this.map);
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(e);
        }
        this.map.clear();
        // A list or scalar at the top level leaves the configuration empty here, where Bukkit
        // throws InvalidConfigurationException.
        if (loaded instanceof Map) {
            this.map.putAll(copy((Map<?, ?>) loaded));
        }
    }

    private static Map<String, Object> copy(Map<?, ?> source) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof Map ? copy((Map<?, ?>) value) : value);
        }
        return result;
    }
}
