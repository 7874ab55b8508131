/*
 * Holds a tree of configuration values addressed by dot-separated paths, where nested maps become
 * child ConfigSection instances. A section may point at a parent section whose values act as
 * defaults: the typed getters ask getParentValue for the inherited value and pass it to getValue
 * as the fallback. resolveSection and getSubPath split a path at its first '.', so "a.b.c" is
 * handled by recursing into section "a" with "b.c". Reading a dotted path creates missing
 * intermediate sections as a side effect.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ConfigSection {
   private static final char PATH_SEPARATOR = '.';
   /**
    * Insertion-ordered, so getKeys reports keys in the order they were loaded or first set; values
    * are plain objects or nested ConfigSection instances.
    */
   protected final Map values = new LinkedHashMap<>();
   /**
    * Section supplying defaults, or null for none; each child is linked to the parent's child at
    * the same key, keeping the chains aligned level by level.
    */
   private final ConfigSection parent;
   private static String[] messages = new String[]{StringDecoder.decode("", 1143183632), StringDecoder.decode("", -1607258381)};

   ConfigSection(Map root, ConfigSection parent) {
      this.parent = parent;
      for (Map.Entry entry : (Set<Map.Entry>)root.entrySet()) {
         // A null map key is stored under messages[0] rather than dropped.
         String key = entry.getKey() == null ? messages[0] : entry.getKey().toString();
         if (entry.getValue() instanceof Map) {
            // Looking up the parent's matching section through getSection also inserts an empty
            // section into the parent when the parent lacks that key.
            this.values.put(key, new ConfigSection((Map)entry.getValue(), parent == null ? null : parent.getSection(key)));
            continue;
         }
         this.values.put(key, entry.getValue());
      }
   }

   public List getList(String path, List defaultVal) {
      Object value = this.getValue(path, (Object)defaultVal);
      return value instanceof List ? (List)value : defaultVal;
   }

   /**
    * Dotted paths recurse, e.g. "db.host" resolves section "db", creating it if missing, and then
    * reads "host" there.
    */
   public Object getValue(String path, Object value) {
      ConfigSection target = this.resolveSection(path);
      Object found;
      if (target == this) {
         found = this.values.get(path);
      } else {
         found = target.getValue(this.getSubPath(path), value);
      }

      // An unfound section fallback is stored, so later reads and writes on the same path reach
      // that same object instead of a new one each call.
      if (found == null && value instanceof ConfigSection) {
         this.values.put(path, value);
      }

      // The fallback is returned when the key is absent or mapped to null.
      return found != null ? found : value;
   }

   /**
    * Null when there is no parent; otherwise the parent's value, which may in turn be inherited
    * from the parent's own parent.
    */
   public Object getParentValue(String path) {
      return this.parent == null ? null : this.parent.getInherited(path);
   }

   // Part of the path after the first '.'
   private final String getSubPath(String path) {
      int idx = path.indexOf(PATH_SEPARATOR);
      // Without a '.', the whole path is returned unchanged.
      return idx == -1 ? path : path.substring(idx + 1);
   }

   // Section holding the first path segment, created when missing
   private final ConfigSection resolveSection(String path) {
      int idx = path.indexOf(PATH_SEPARATOR);
      if (idx == -1) {
         return this;
      }
      String sectionPath = path.substring(0, idx);
      Object section = this.values.get(sectionPath);
      if (section == null) {
         // The created section inherits from the parent's section of the same name, so defaults
         // still reach deeper keys.
         section = new ConfigSection(this.parent == null ? null : this.parent.getSection(sectionPath));
         this.values.put(sectionPath, section);
      }
      // Throws ClassCastException when the first segment already holds a non-section value.
      return (ConfigSection)section;
   }

   public ConfigSection() {
      this(null);
   }

   public int getInt(String path, int defaultVal) {
      Object value = this.getValue(path, Integer.valueOf(defaultVal));
      // Non-numeric values give defaultVal; other number types are narrowed, e.g. a stored Long 5
      // returns 5.
      return value instanceof Number ? ((Number)value).intValue() : defaultVal;
   }

   public boolean getBoolean(String path, boolean defaultVal) {
      Object value = this.getValue(path, Boolean.valueOf(defaultVal));
      return value instanceof Boolean ? ((Boolean)value).booleanValue() : defaultVal;
   }

   public Object getInherited(String path) {
      return this.getValue(path, this.getParentValue(path));
   }

   public String getString(String path) {
      Object inherited = this.getParentValue(path);
      // When the parent has no string at this path, messages[1] is the fallback.
      return this.getString(path, inherited instanceof String ? (String)inherited : messages[1]);
   }

   public String getString(String path, String defaultVal) {
      Object value = this.getValue(path, (Object)defaultVal);
      return value instanceof String ? (String)value : defaultVal;
   }

   public void setValue(String path, Object value) {
      if (value instanceof Map) {
         // A map becomes a section linked to the parent's section at the same path, so written
         // subtrees keep inheriting defaults.
         value = new ConfigSection((Map)value, this.parent == null ? null : this.parent.getSection(path));
      }

      ConfigSection target = this.resolveSection(path);
      if (target == this) {
         // A null value removes the final key instead of storing null.
         if (value == null) {
            this.values.remove(path);
         } else {
            this.values.put(path, value);
         }
      } else {
         target.setValue(this.getSubPath(path), value);
      }

   }

   public List getStringListValue(String path) {
      Object inherited = this.getParentValue(path);
      // The parent's list is the fallback, or an immutable empty list when the parent has none.
      return this.getList(path, inherited instanceof List ? (List)inherited : Collections.EMPTY_LIST);
   }

   public ConfigSection getSection(String path) {
      Object inherited = this.getParentValue(path);
      // The fallback is a new section whose parent is the inherited section, and getValue stores
      // it, so repeated calls return the same instance; a non-section value at the path makes the
      // cast throw.
      return (ConfigSection)this.getValue(path, inherited instanceof ConfigSection ? new ConfigSection((ConfigSection)inherited) : new ConfigSection(this.parent == null ? null : this.parent.getSection(path)));
   }

   public Collection getKeys() {
      // A copy, so callers changing the returned set do not alter the section.
      return new LinkedHashSet<>(this.values.keySet());
   }

   public boolean getFlag(String path) {
      Object inherited = this.getParentValue(path);
      // The parent's boolean is the default, or false when the parent has none.
      return this.getBoolean(path, inherited instanceof Boolean ? ((Boolean)inherited).booleanValue() : false);
   }

   public long getLong(String path, long defaultVal) {
      Object value = this.getValue(path, Long.valueOf(defaultVal));
      return value instanceof Number ? ((Number)value).longValue() : defaultVal;
   }

   public List getStringList(String path) {
      List values = this.getStringListValue(path);
      List result = new ArrayList<>();
      // Non-String elements are skipped, e.g. ["a", 1, "b"] gives ["a", "b"].
      for (Object it : values) {
         if (it instanceof String) {
            result.add((String)it);
         }
      }

      return result;
   }

   public ConfigSection(ConfigSection parent) {
      this(new LinkedHashMap(), parent);
   }
}
