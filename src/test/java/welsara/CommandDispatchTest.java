package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubhost.Launcher;

// The command registry on each host: dispatch, permission refusal, usage, the fallback for action names, tab completion, the Bukkit intercept
class CommandDispatchTest {
   private static Launcher start(String platform) throws Exception {
      // A fresh temp folder per host means storage starts empty, which is why the first ban is
      // numbered #1.
      File folder = Files.createTempDirectory("welsara-dispatch-" + platform).toFile();
      return Launcher.start(platform, folder);
   }

   private static String run(Launcher host, String line) {
      return String.join("\n", host.send(line));
   }

   // the console reaches a command by its name (on the proxies also by its "welsara:" alias), and an action name reaches the punishment command
   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void dispatchesOnEveryHost(String platform) throws Exception {
      Launcher host = start(platform);
      try {
         assertTrue(run(host, "ban-ip 10.1.2.3 spam").contains("ban #1 added for 10.1.2.3"));
         assertTrue(run(host, "checkban 10.1.2.3").contains("is banned by CONSOLE: spam"));
         String alias = platform.equals("bukkit") ? "checkban" : "welsara:checkban";
         // No player ever joined as "#nobody".
         assertTrue(run(host, alias + " #nobody").contains("That player has never joined."));
      } finally {
         host.stop();
      }
   }

   @Test
   void refusesWithoutPermissionAndAnswersUsage() throws Exception {
      Launcher host = start("bukkit");
      try {
         // Bob has to join before he can send commands. He starts without any permission.
         run(host, "join Bob 10.0.0.9");
         assertEquals("Bob: You do not have permission to use this command.", run(host, "Bob /checkban Bob"));
         run(host, "perm Bob welsara.command.checkban");
         assertEquals("Bob: Bob is not banned.", run(host, "Bob /checkban Bob"));
         // The console typing no argument gets the usage line.
         assertEquals("console: Usage: /checkban <player>", run(host, "checkban"));
         // A name that is neither a command nor an action is reported by the host itself.
         assertTrue(run(host, "nosuchcommand").startsWith("unknown command"));
      } finally {
         host.stop();
      }
   }

   // Tab through each host's own path: online names for the first argument and presets for the reason, only with the tab-complete permission
   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void tabCompletesThroughEveryHost(String platform) throws Exception {
      Launcher host = start(platform);
      try {
         for (String player : new String[]{"Mod", "Bob", "Alice", "Steve", "Sam"}) {
            run(host, "join " + player + " 10.0.0." + player.length());
         }
         // on the proxies the commands need their action's permission
         for (String grant : new String[]{"Mod welsara.ban", "Mod welsara.mute", "Mod welsara.tabcomplete", "Mod welsara.template.spam", "Bob welsara.ban"}) {
            run(host, "perm " + grant);
         }
         String names = run(host, "tab Mod /ban S");
         // "S" matches Steve and Sam but not Alice.
         assertTrue(names.startsWith("Mod tab: ") && names.contains("Steve") && names.contains("Sam") && !names.contains("Alice"), names);
         // "sp" completes to the preset spam, which welsara.template.spam allows.
         assertEquals("Mod tab: spam", run(host, "tab Mod /mute Alice sp"));
         // Bob has welsara.ban but not welsara.tabcomplete, so he gets nothing.
         assertEquals("Bob tab: (no suggestions)", run(host, "tab Bob /ban S"));
      } finally {
         host.stop();
      }
   }

   // with debug_level 1 the Bukkit command listener reports each player command it takes over, with arguments or without
   @Test
   void bukkitListenerTakesPlayerCommandsWithArguments() throws Exception {
      File folder = Files.createTempDirectory("welsara-intercept").toFile();
      Path config = folder.toPath().resolve("plugins/welsara/config.yml");
      Files.createDirectories(config.getParent());
      try (InputStream in = CommandDispatchTest.class.getResourceAsStream("/config.yml")) {
         // The debug level is raised from 0 to 1 in the config before the host starts.
         Files.writeString(config, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("debug_level: 0", "debug_level: 1"));
      }
      Launcher host = Launcher.start("bukkit", folder);
      // A copy-on-write list, because log records may be published from a thread other than the
      // test's.
      List<String> logged = new CopyOnWriteArrayList<>();
      Logger.getLogger("stubhost.welsara").addHandler(new Handler() {
         @Override
         public void publish(LogRecord record) {
            logged.add(record.getMessage());
         }

         @Override
         public void flush() {
         }

         @Override
         public void close() {
         }
      });
      try {
         run(host, "join Mod 10.0.0.5");
         // Mod gets every permission, so no command is refused before the listener takes it.
         run(host, "perm Mod *");
         for (String command : new String[]{"Mod /ipreport", "Mod /history Steve", "Mod /ban Steve griefing"}) {
            // Cleared on each round, so each assertion sees only that command's log.
            logged.clear();
            run(host, command);
            assertTrue(logged.contains("[Debug] Denied PlayerCommandPreprocessEvent: command handled by welsara"), command + ": " + logged);
         }
      } finally {
         host.stop();
      }
   }
}
