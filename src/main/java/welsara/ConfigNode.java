/*
 * Reads typed values, string lists, nested sections and key sets from one config section, and
 * writes values back. The paired default methods call each other, so an implementation must
 * override at least one method of each pair, or a call recurses until StackOverflowError.
 */
package welsara;

import java.util.Collection;
import java.util.List;

// One section of a config file; ConfigAdapter (BungeeCord/Velocity) and BukkitConfigNode (Bukkit) implement it.
// Each pair of names (getString/getStringValue, getBoolean/getFlag, get/getValue, set/setValue) is one call.
interface ConfigNode {
   String getString(String key, String def);

   default String getStringOr(String key, String def) {
      return this.getString(key, def);
   }

   default String getString(String key) {
      return this.getStringValue(key);
   }

   default String getStringValue(String key) {
      return this.getString(key);
   }

   int getInt(String key, int def);

   long getLong(String key, long def);

   boolean getBoolean(String key, boolean def);

   default boolean getBoolean(String key) {
      return this.getFlag(key);
   }

   default boolean getFlag(String key) {
      return this.getBoolean(key);
   }

   List getStringList(String key);

   ConfigNode getSection(String key);

   default Object get(String key) {
      return this.getValue(key);
   }

   default Object getValue(String key) {
      return this.get(key);
   }

   Collection getKeys(boolean deep);

   /**
    * The returned ResourceWriter comes from whichever of set or setValue the implementation
    * overrides.
    */
   default ResourceWriter set(String key, Object value) {
      return this.setValue(key, value);
   }

   default ResourceWriter setValue(String key, Object value) {
      return this.set(key, value);
   }
}
