/*
 * Looks up a config loader and saver by its class; only the YAML provider is registered, once,
 * when the class loads.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

// Shaded copy of net.md_5.bungee.config.ConfigurationProvider, working on the shaded ConfigSection.
abstract class ConfigProvider {
   private static final Map providers = new HashMap<>();

   static {
      providers.put(YamlProvider.class, new YamlProvider());
   }

   /**
    * Any class other than YamlProvider yields null.
    */
   public static ConfigProvider of(Class provider) {
      return (ConfigProvider) providers.get(provider);
   }

   public abstract void save(ConfigSection config, Writer writer);

   public abstract ConfigSection load(Reader reader);

   public abstract ConfigSection load(String string);
}
