/*
 * Converts ConfigSection trees to and from block-style YAML with SnakeYAML. Loading wraps the
 * parsed top-level map in a new section; saving first turns nested sections back into plain maps.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

// Shaded copy of net.md_5.bungee.config.YamlConfiguration (SnakeYAML, block style).
final class YamlProvider extends ConfigProvider {
   /**
    * A Yaml object is not thread-safe, so each thread builds its own; SafeConstructor loads only
    * standard YAML types.
    */
   private final ThreadLocal yaml = ThreadLocal.withInitial(() -> {
      DumperOptions options = new DumperOptions();
      options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
      return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
   });

   @Override
   public void save(ConfigSection config, Writer writer) {
      ((Yaml) this.yaml.get()).dump(toMap(config), writer);
   }

   @Override
   public ConfigSection load(Reader reader) {
      return this.of((Map) ((Yaml) this.yaml.get()).load(reader));
   }

   @Override
   public ConfigSection load(String string) {
      return this.of((Map) ((Yaml) this.yaml.get()).load(string));
   }

   private ConfigSection of(Map map) {
      // An empty document loads as null and becomes an empty section.
      return new ConfigSection(map == null ? new LinkedHashMap() : map, null);
   }

   private static Map toMap(ConfigSection section) {
      Map map = new LinkedHashMap<>();
      for (Object entryObject : section.values.entrySet()) {
         Map.Entry entry = (Map.Entry) entryObject;
         Object value = entry.getValue();
         // Nested sections recurse into maps, so they are dumped as nested blocks.
         map.put(entry.getKey(), value instanceof ConfigSection ? toMap((ConfigSection) value) : value);
      }
      return map;
   }
}
