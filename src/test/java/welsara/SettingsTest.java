package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubhost.Launcher;

class SettingsTest {
   @TempDir
   Path dir;

   /**
    * Only valid while a host is running.
    */
   private static Settings settings() {
      return (Settings) PluginHolder.getPlugin().getModule(Settings.class);
   }

   @Test
   void firstStartWritesTheFilesAndReadsTheDefaultsBack() throws Exception {
      Launcher launcher = Launcher.start("bukkit", this.dir.toFile());
      try {
         Config config = settings().getConfig();
         assertEquals("Server", config.getServerName());
         assertEquals("h2", config.getStorageType());
         assertTrue(config.getMutedCommands().contains("/msg"));
         // The server id is kept in undashed form, 32 characters long.
         assertEquals(32, config.getServerUuid().length());
         assertTrue(settings().getPunishments().getPunishments().size() > 0);
         Path folder = PluginHolder.getPlugin().getDataFolder().toPath();
         String messages = Files.readString(folder.resolve("messages.yml"));
         assertTrue(messages.contains("no_permission") && messages.contains("&cYou do not have permission"));
         assertTrue(Files.exists(folder.resolve("templates.yml")));
      } finally {
         launcher.stop();
      }
   }

   @Test
   void editedValuesTakeEffectAfterARestartAndTheServerIdIsKept() throws Exception {
      // The id is read before the stop so the second start can be checked against it.
      Launcher launcher = Launcher.start("bukkit", this.dir.toFile());
      String id = settings().getConfig().getServerUuid();
      Path folder = PluginHolder.getPlugin().getDataFolder().toPath();
      launcher.stop();
      Path configFile = folder.resolve("config.yml");
      // The replacements depend on the written file holding "server_name: Server" and "- /tell\n"
      // exactly; if either text changes, nothing is replaced and the asserts fail.
      Files.writeString(configFile, Files.readString(configFile).replace("server_name: Server", "server_name: lobby").replace("- /tell\n", "- /whisper\n"));
      Path messagesFile = folder.resolve("messages.yml");
      Files.writeString(messagesFile, Files.readString(messagesFile).replace("Nothing was found.", "Nope."));

      // Messages values are static and outlive the host, so the default is saved here and restored
      // in finally; otherwise "Nope." would leak into later tests.
      String notFound = Messages.normalize(Messages.NOT_FOUND.toString());
      launcher = Launcher.start("bukkit", this.dir.toFile());
      try {
         Config config = settings().getConfig();
         assertEquals("lobby", config.getServerName());
         assertTrue(config.getMutedCommands().contains("/whisper"));
         // Each muted command also gets a prefix form with a trailing space: "/whisper" gives
         // "/whisper ".
         assertTrue(config.getMutedCommandPrefixes().contains("/whisper "));
         assertEquals(id, config.getServerUuid());
         // "&c" in the file is loaded as "§c".
         assertEquals("§cNope.", Messages.NOT_FOUND.toString());
      } finally {
         launcher.stop();
         Messages.NOT_FOUND.setValue(notFound);
      }
   }

   // a file that cannot be read is reported, kept as written, and its defaults are used
   @Test
   void brokenFilesAreReportedAndKept() throws Exception {
      // One start and stop creates the files, so the broken text overwrites real ones.
      Launcher.start("bukkit", this.dir.toFile()).stop();
      Path folder = this.dir.resolve("plugins/welsara");
      // A tab used as indentation is not valid YAML, so all three files fail to parse.
      String broken = "server_name: lobby\n\tno_permission: [unclosed\n";
      List<String> names = List.of("config.yml", "messages.yml", "templates.yml");
      for (String name : names) {
         Files.writeString(folder.resolve(name), broken);
      }
      Logger logger = Logger.getLogger("stubhost.welsara");
      List<String> log = new ArrayList<>();
      // List.add returns true, so this filter records every message and still lets it be logged.
      logger.setFilter(record -> log.add(record.getMessage()));
      Launcher launcher = Launcher.start("bukkit", this.dir.toFile());
      try {
         assertEquals("Server", settings().getConfig().getServerName());
         assertEquals("§cYou do not have permission to use this command.", Messages.NO_PERMISSION.toString());
         for (String name : names) {
            assertEquals(broken, Files.readString(folder.resolve(name)));
            assertTrue(log.stream().anyMatch(line -> line.startsWith("Could not load " + name)), log.toString());
         }
      } finally {
         launcher.stop();
         // The logger is JVM-wide, so the filter has to be removed.
         logger.setFilter(null);
      }
   }

   @Test
   void theEnvironmentVariableOverridesConfigYml() throws Exception {
      // A child JVM is needed because the variable must be set before the start, and this
      // process's own environment cannot be changed.
      ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
              "-cp", System.getProperty("java.class.path"), SettingsTest.class.getName(), this.dir.toString());
      // The JSON overrides server_name and muted_commands from config.yml.
      builder.environment().put("WELSARA_CONFIG", "{\"server_name\": \"envserver\", \"muted_commands\": [\"/x\"]}");
      // Stderr is merged in, so a failing assert shows the child's errors too.
      builder.redirectErrorStream(true);
      Process process = builder.start();
      // All output is read before waitFor, so a full pipe cannot block the child.
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      process.waitFor();
      assertTrue(output.contains("server=envserver muted=[/x]"), output);
   }

   // run in a child JVM by the environment test
   public static void main(String[] args) {
      Launcher launcher = Launcher.start("bukkit", new File(args[0]));
      Config config = settings().getConfig();
      System.out.println("server=" + config.getServerName() + " muted=" + config.getMutedCommands());
      launcher.stop();
      // Exits explicitly, so the child ends even if threads are still running.
      System.exit(0);
   }
}
