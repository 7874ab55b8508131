/*
 * Adapts a ConfigSection to the ConfigNode interface by forwarding each read to the wrapped
 * section, so defaults and parent inheritance come from ConfigSection itself. Nested sections are
 * wrapped in new adapters that share the same owner. Writes go to the section and hand back the
 * owner BungeeYamlConfig as the ResourceWriter, so a write on any nested node returns the writer
 * for the whole document.
 */
package welsara;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

class ConfigAdapter implements ConfigNode {
   private final BungeeYamlConfig owner;
   private final ConfigSection section;

   @Override
   public boolean getBoolean(String key, boolean def) {
      return this.section.getBoolean(key, def);
   }

   @Override
   public List getStringList(String key) {
      return this.section.getStringList(key);
   }

   @Override
   public String getString(String key, String def) {
      return this.section.getString(key, def);
   }

   @Override
   public ConfigNode getSection(String key) {
      // The child adapter keeps the same owner, so setValue on a nested node still returns the
      // top-level writer.
      return new ConfigAdapter(this.owner, this.section.getSection(key));
   }

   @Override
   public boolean getFlag(String key) {
      return this.section.getFlag(key);
   }

   @Override
   public String getStringValue(String key) {
      return this.section.getString(key);
   }

   @Override
   public Collection getKeys(boolean deep) {
      // A null section yields an empty list; otherwise the section's direct keys come back in
      // insertion order, and the deep flag is not consulted.
      if (this.section == null) {
         return Collections.emptyList();
      }
      return this.section.getKeys();
   }

   @Override
   public ResourceWriter setValue(String key, Object value) {
      this.section.setValue(key, value);
      return this.owner;
   }

   @Override
   public int getInt(String key, int def) {
      return this.section.getInt(key, def);
   }

   public ConfigAdapter(BungeeYamlConfig owner, ConfigSection section) {
      this.owner = owner;
      this.section = section;
   }

   @Override
   public long getLong(String key, long def) {
      return this.section.getLong(key, def);
   }

   @Override
   public Object getValue(String key) {
      // getInherited falls back to the parent section's value when this section holds nothing at
      // the key.
      return this.section.getInherited(key);
   }
}
