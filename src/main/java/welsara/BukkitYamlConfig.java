package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.Nullable;

/**
 * YAML file backed by a FileConfiguration. Load and save failures are stored with setError rather
 * than thrown. Failing to create the parent folder or the file, or any error from finish,
 * propagates instead.
 */
@Priority(0)
public class BukkitYamlConfig extends ConfigFile {
   private FileConfiguration config;
   private static String[] messages;

   @Override
   public boolean getBooleanOr(String path, boolean defaultValue) {
      return this.config.getBoolean(path, defaultValue);
   }

   @Override
   public long getLong(String path, long defaultValue) {
      return this.config.getLong(path, defaultValue);
   }

   @Override
   public ResourceWriter set(String path, Object value) {
      this.config.set(path, value);
      return this;
   }

   /**
    * Clears the previous error first, so a successful load leaves no stale one behind.
    */
   @Override
   public ResourceWriter load(InputStream stream) {
      this.setError(null);

      try {
         // A new YamlConfiguration per load, so keys from earlier content never survive a reload.
         this.config = new YamlConfiguration();
         // The stream is always read as UTF-8, whatever the platform's default charset.
         this.loadFromReader(new InputStreamReader(stream, Charsets.UTF_8));
      } catch (Exception e) {
         this.setError(e);
      }

      return this;
   }

   /**
    * Reads line by line and rejoins the lines with '\n', so CRLF input becomes LF. The reader is
    * closed even on failure.
    */
   private void loadFromReader(Reader reader) {
      try {
         StringBuilder builder = new StringBuilder();
         try (BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
               builder.append(line).append('\n');
            }
         }

         this.config.loadFromString(builder.toString());
      } catch (Throwable t) {
         // Any failure, checked or not, is passed on unchanged to the caller's catch in load.
         throw sneakyThrow(t);
      }
   }

   /**
    * Sets the output file before anything can fail, so prepare and create use it even after an
    * error. A missing parent folder and an empty file are created, then loaded.
    */
   @Override
   public ResourceWriter withDirectory(File file) {
      try {
         this.setError(null);
         this.setOutputFile(file);
         File parent = file.getParentFile();
         if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException(messages[0] + parent.getAbsolutePath());
         } else if (!file.exists() && !file.createNewFile()) {
            throw new IOException(messages[1] + file.getAbsolutePath());
         } else {
            try {
               this.load(new FileInputStream(file));
            } catch (Exception e) {
               // If the file disappears between creation and opening, no error is recorded.
               if (!(e instanceof FileNotFoundException)) {
                  this.setError(e);
               }
            }

            return this;
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public List getStringList(String path) {
      return this.config.getStringList(path);
   }

   @Override
   public boolean getBoolean(String path) {
      return this.config.getBoolean(path);
   }

   @Override
   public boolean hasResource(String key) {
      return this.config.isSet(key);
   }

   @Override
   public ResourceWriter finish() {
      try {
         // Replaces all current contents with the fixed text in messages[2], then clears the
         // error.
         this.config.loadFromString(messages[2]);
         this.setError(null);
         return this;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * prepare re-reads from the output file, while create writes to it.
    */
   @Override
   public ResourceWriter prepare() {
      return this.withDirectory(this.getOutputFile());
   }

   @Override
   public Collection getKeys(boolean deep) {
      return this.config.getKeys(deep);
   }

   @Override
   public Object get(String key) {
      return this.config.get(key);
   }

   @Override
   public String getString(String path) {
      return this.config.getString(path);
   }

   @Override
   public @Nullable ConfigNode getSection(String key) {
      ConfigurationSection section = this.config.getConfigurationSection(key);
      return section == null ? null : new BukkitConfigNode(this, section);
   }

   @Override
   public String getStringOr(String path, String defaultValue) {
      return this.config.getString(path, defaultValue);
   }

   @Override
   public int getInt(String path, int defaultValue) {
      return this.config.getInt(path, defaultValue);
   }

   @Override
   public ResourceWriter create() {
      return this.withOutput(this.getOutputFile());
   }

   /**
    * Writes the whole current configuration. A failure is recorded, not thrown, and this instance
    * is returned either way.
    */
   @Override
   public ResourceWriter withOutput(File file) {
      this.setError(null);

      try {
         String contents = this.config.saveToString();
         this.writeFile(file, contents);
      } catch (Exception e) {
         this.setError(e);
      }

      return this;
   }

   public BukkitYamlConfig(BukkitPlugin context) {
      super(context);
   }

   private static void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1601943917), StringDecoder.decode("", 1329110098), StringDecoder.decode("", -1586721452)};
   }

   static {
      initMessages();
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast is never checked and the original throwable propagates. The
      // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
      // treats the branch as ending.
      throw (T) thrown;
   }
}
