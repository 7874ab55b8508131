package welsara;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A YAML file of the plug-in's data folder: BukkitYamlConfig on Bukkit, BungeeYamlConfig (through ConfigFile) on BungeeCord and Velocity.
abstract class ResourceWriter {
   protected final BukkitPlugin plugin;
   private File outputFile;
   private String header;
   private Throwable error;

   public ResourceWriter(@NotNull BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   public final void setError(@Nullable Throwable error) {
      this.error = error;
   }

   public final File getOutputFile() {
      return this.outputFile;
   }

   /**
    * Same as getOutputFile.
    */
   public final File getFile() {
      return this.outputFile;
   }

   public final void setOutputFile(@Nullable File outputFile) {
      this.outputFile = outputFile;
   }

   public final void setHeader(@Nullable String header) {
      this.header = header;
   }

   // The same file, to be filled and saved; throws the error of its last load or save.
   public ResourceWriter copy() {
      // The stored error is thrown again on every call until setError(null) clears it.
      if (this.error != null) {
         throw sneakyThrow(this.error);
      }
      return this;
   }

   protected final void writeFile(@NotNull File file, @NotNull String contents) throws IOException {
      // The header is added only once. Contents already starting with it are written as they are,
      // so repeated saves do not stack headers.
      String text = this.header == null || contents.startsWith(this.header) ? contents : this.header + contents;
      // Always UTF-8, and the whole file is replaced.
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
   }

   public abstract boolean getBoolean(String key);

   /**
    * This and getBooleanOr call each other, so a subclass must override one of them or the call
    * recurses until the stack overflows.
    */
   public boolean getBoolean(String key, boolean def) {
      return this.getBooleanOr(key, def);
   }

   public boolean getBooleanOr(String key, boolean def) {
      return this.getBoolean(key, def);
   }

   public abstract long getLong(String key, long def);

   public abstract int getInt(String key, int def);

   public abstract String getString(String key);

   /**
    * This and getStringOr call each other, so a subclass must override one of them.
    */
   public String getString(String key, String def) {
      return this.getStringOr(key, def);
   }

   public String getStringOr(String key, String def) {
      return this.getString(key, def);
   }

   public abstract List getStringList(String key);

   public abstract Collection getKeys(boolean deep);

   public abstract Object get(String key);

   public abstract boolean hasResource(String key);

   public boolean hasEntry(String key) {
      return this.hasResource(key);
   }

   public abstract @Nullable ConfigNode getSection(String key);

   public abstract ResourceWriter set(String key, Object value);

   public abstract ResourceWriter load(InputStream stream);

   // Loads the file, creating it (and its folder) when missing.
   public abstract ResourceWriter withDirectory(File file);

   // Writes the contents to the file.
   public abstract ResourceWriter withOutput(File file);

   // Saves to the file it was loaded from.
   public abstract ResourceWriter create();

   /**
    * Same as create.
    */
   public final ResourceWriter save() {
      return this.create();
   }

   // Reloads from the file it was loaded from.
   public abstract ResourceWriter prepare();

   // Empties the contents.
   public abstract ResourceWriter finish();

   // The leading comment lines of a resource in the plug-in jar.
   public static String readResourceHeader(@NotNull String name) {
      StringBuilder header = new StringBuilder();
      // Looked up from the jar root. A missing resource gives null, not an empty header.
      InputStream stream = ResourceWriter.class.getResourceAsStream("/" + name);
      if (stream == null) {
         return null;
      }
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
         String line;
         // Reading stops at the first line not starting with "#", so only the leading block
         // counts. An empty resource gives an empty string.
         while ((line = reader.readLine()) != null && line.startsWith("#")) {
            header.append(line).append('\n');
         }
      } catch (IOException e) {
         // A read error also gives null rather than a partial header.
         return null;
      }
      return header.toString();
   }

   // Copies the default file from the plug-in jar into the data folder.
   public static File extractResource(@NotNull File dir, @NotNull String name, boolean replace) {
      File file = new File(FileUtils.ensureDirectory(dir), name);
      // An existing file is kept unless replace is set.
      if (file.exists() && !replace) {
         return file;
      }
      try (InputStream stream = ResourceWriter.class.getResourceAsStream("/" + name)) {
         // A name absent from the jar copies nothing, yet the file is still returned, and it may
         // not exist.
         if (stream != null) {
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
         }
      } catch (IOException e) {
         // IO errors become unchecked, with the resource name as the message.
         throw new IllegalStateException(name, e);
      }
      return file;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so a checked exception passes
      // through. The return type only lets callers write "throw".
      throw (T) thrown;
   }
}
