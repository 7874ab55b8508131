/*
 * Adapts a Bukkit ConfigurationSection to the ConfigNode interface by passing each read straight
 * to the section. Child sections are wrapped in new nodes that share the same owner, so a write
 * made through any node in the tree returns that one BukkitYamlConfig as the ResourceWriter.
 */
package welsara;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

class BukkitConfigNode implements ConfigNode {

	private final BukkitYamlConfig owner;
	private final ConfigurationSection section;

	public BukkitConfigNode(BukkitYamlConfig owner, ConfigurationSection section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public String getString(String key, String def) {
		return section.getString(key, def);
	}

	@Override
	public String getString(String key) {
		return section.getString(key);
	}

	@Override
	public int getInt(String key, int def) {
		return section.getInt(key, def);
	}

	@Override
	public long getLong(String key, long def) {
		return section.getLong(key, def);
	}

	@Override
	public boolean getBoolean(String key) { return section.getBoolean(key); }

	@Override
	public boolean getBoolean(String key, boolean def) {
		return section.getBoolean(key, def);
	}

	@Override
	public List getStringList(String option) { return section.getStringList(option); }

	@Override
	public ConfigNode getSection(String key) {
		ConfigurationSection child = section.getConfigurationSection(key);
		// Returns null, not an empty node, when the key has no child section, so callers must
		// check before descending.
		return child == null ? null : new BukkitConfigNode(owner, child);
	}

	@Override
	public Object get(String key) { return section.get(key); }

	@Override
	public Collection getKeys(boolean deep) {
		// A null section yields an empty collection instead of calling into it.
		return section == null ? Collections.emptyList() : section.getKeys(deep);
	}

	@Override
	public ResourceWriter set(String key, Object value) {
		// Returns the owning config, not this node, so a caller can go on from the writer of the
		// whole document.
		section.set(key, value);
		return owner;
	}
}
