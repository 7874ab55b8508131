// Stand-in for the Bukkit API: only the members welsara calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// a section is a view of one nested map; paths use '.' between keys
public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map;

    protected MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parent(String path, boolean create) {
        Map<String, Object> current = this.map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = current.get(keys[i]);
            if (!(next instanceof Map)) {
                if (!create) {
                    return null;
                }
                next = new LinkedHashMap<String, Object>();
                current.put(keys[i], next);
            }
            current = (Map<String, Object>) next;
        }
        return current;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object get(String path) {
        // An empty path reads the key "" of this map here, where Bukkit's get returns the section
        // itself.
        Map<String, Object> parent = this.parent(path, false);
        Object value = parent == null ? null : parent.get(last(path));
        return value instanceof Map ? new MemorySection((Map<String, Object>) value) : value;
    }

    @Override
    public void set(String path, Object value) {
        if (value == null) {
            Map<String, Object> parent = this.parent(path, false);
            if (parent != null) {
                parent.remove(last(path));
            }
        } else {
            this.parent(path, true).put(last(path), value instanceof MemorySection ? ((MemorySection) value).map : value);
        }
    }

    @Override
    public boolean isSet(String path) {
        return this.get(path) != null;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : this.map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof Map) {
                for (String child : this.getConfigurationSection(entry.getKey()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + child);
                }
            }
        }
        return keys;
    }

    @Override
    public String getString(String path) {
        return this.getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = this.get(path);
        return value == null || value instanceof MemorySection ? def : value.toString();
    }

    @Override
    public int getInt(String path, int def) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    @Override
    public long getLong(String path, long def) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return this.getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = this.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = this.get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                // Any non-null item is kept through toString, maps and lists included; Bukkit
                // keeps only strings and primitive wrappers.
                if (item != null) {
                    list.add(item.toString());
                }
            }
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = this.get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }
}
