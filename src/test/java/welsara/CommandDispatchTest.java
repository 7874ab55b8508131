package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubhost.Launcher;

// The command registry on each host: dispatch, permission refusal, usage, the fallback for action names, tab completion
class CommandDispatchTest {
   private static Launcher start(String platform) throws Exception {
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
         assertTrue(run(host, alias + " #nobody").contains("That player has never joined."));
      } finally {
         host.stop();
      }
   }

   @Test
   void refusesWithoutPermissionAndAnswersUsage() throws Exception {
      Launcher host = start("bukkit");
      try {
         run(host, "join Bob 10.0.0.9");
         assertEquals("Bob: You do not have permission to use this command.", run(host, "Bob /checkban Bob"));
         run(host, "perm Bob welsara.command.checkban");
         assertEquals("Bob: Bob is not banned.", run(host, "Bob /checkban Bob"));
         assertEquals("console: Usage: /checkban <player>", run(host, "checkban"));
         assertTrue(run(host, "nosuchcommand").startsWith("unknown command"));
      } finally {
         host.stop();
      }
   }

   // player names for the first argument, only for senders with the tab-complete permission
   @Test
   void tabCompletesPlayerNames() throws Exception {
      Launcher host = start("bungee");
      try {
         run(host, "join Alice 10.0.0.1");
         BukkitPlugin plugin = PluginHolder.getPlugin();
         CommandHandler registry = plugin.getRegistry();
         Player2 alice = plugin.getOnlinePlayers().iterator().next();
         assertEquals(List.of("Alice"), registry.suggest(null, "ban", plugin.getConsole(), new String[]{"al"}));
         assertTrue(registry.suggest(null, "ban", alice, new String[]{"al"}).isEmpty());
      } finally {
         host.stop();
      }
   }
}
