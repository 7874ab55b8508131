package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubhost.Launcher;

// The plug-in starts through each host's real start class, answers a console command and stops
class CoreTest {

   /**
    * Each platform gets its own temp folder, so no data from one platform's run reaches the next.
    */
   private static void startAnswerStop(String platform) throws Exception {
      File folder = Files.createTempDirectory("welsara-core-" + platform).toFile();
      Launcher host = Launcher.start(platform, folder);
      try {
         // Steve joins first, so checkban names a player the plug-in has already seen.
         host.send("join Steve 10.0.0.1");
         List<String> answer = host.send("checkban Steve");
         assertFalse(answer.isEmpty(), platform + ": checkban gave no answer");
         assertTrue(answer.get(0).startsWith("console: "), platform + ": " + answer);
      } finally {
         host.stop();
      }
      // Stop must leave the static PluginHolder uninitialized, or the next start in this JVM would
      // meet the old plug-in.
      assertFalse(PluginHolder.isInitialized(), platform + ": still running after stop");
   }

   @Test
   void bukkit() throws Exception {
      startAnswerStop("bukkit");
   }

   @Test
   void bungee() throws Exception {
      startAnswerStop("bungee");
   }

   @Test
   void velocity() throws Exception {
      startAnswerStop("velocity");
   }
}
