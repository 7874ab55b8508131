package welsara;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubhost.Launcher;
import welsara.api.Entry;
import welsara.api.Events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test starts its host on a fresh temp folder, so bans and mutes never carry over between
 * tests or platforms.
 */
class EnforcementTest {
   @TempDir
   File dir;

   /**
    * True only when one single line holds every part; parts spread over several lines do not
    * match, and an empty output gives false.
    */
   private static boolean has(List<String> out, String... parts) {
      for (String line : out) {
         boolean all = true;
         for (String part : parts) {
            all &= line.contains(part);
         }
         if (all) {
            return true;
         }
      }
      return false;
   }

   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void bannedPlayerIsRefusedAndOthersGetIn(String platform) {
      Launcher host = Launcher.start(platform, this.dir);
      try {
         host.send("join Alice 10.0.0.1");
         // Alice is known but offline from here on, so kick must report her as not online while
         // ban can still name her.
         host.send("quit Alice");
         assertTrue(has(host.send("kick Alice bye"), "Alice is not online"));
         host.send("ban Alice griefing");
         List<String> out = host.send("join Alice 10.0.0.1");
         // The refusal has to carry the ban reason.
         assertTrue(has(out, "Alice was refused", "griefing"), out.toString());
         assertTrue(has(host.send("join Bob 10.0.0.2"), "Bob joined"));
         host.send("unban Alice");
         assertTrue(has(host.send("join Alice 10.0.0.1"), "Alice joined"));
         // The exempt permission stops any new ban, even while she is online.
         host.send("perm Alice welsara.exempt");
         assertTrue(has(host.send("ban Alice abuse"), "Alice is exempt"));
      } finally {
         host.stop();
      }
   }

   // messages.yml before the first start: the missing messages are added with their defaults
   private void staffNotice(String text) throws Exception {
      // This path must match the data folder the launcher gives welsara under this.dir, because
      // the file is written before the start.
      File messages = new File(this.dir, "plugins/welsara/messages.yml");
      messages.getParentFile().mkdirs();
      Files.writeString(messages.toPath(), "broadcast:\n  permanent: '" + text + "'\n");
   }

   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void staffNoticeWithAHoverPartReachesStaff(String platform) throws Exception {
      // %operator% is CONSOLE for console bans; only the visible text ahead of the hover part is
      // checked.
      this.staffNotice("%operator% banned %player% {hover Reason: %reason%}");
      Launcher host = Launcher.start(platform, this.dir);
      try {
         // The permission is set before the join, so Staff is a notify reader from the moment they
         // arrive.
         host.send("perm Staff welsara.notify");
         host.send("join Staff 10.0.0.9");
         host.send("join Alice 10.0.0.1");
         List<String> out = host.send("ban Alice griefing");
         assertTrue(has(out, "Staff: CONSOLE banned Alice"), out.toString());
      } finally {
         host.stop();
      }
   }

   // Bukkit with Vault: an offline player's exemption and the reader's prefix and suffix come from Vault's services
   @Test
   void vaultExemptsOfflinePlayersAndFillsPrefixes() throws Exception {
      this.staffNotice("%prefix%%operator% banned %player%%suffix%");
      Launcher host = Launcher.start("bukkit", this.dir);
      try {
         host.send("perm Ghost welsara.exempt");
         // Ghost joins once so the name is known, then is banned while offline.
         host.send("join Ghost 10.0.0.2");
         host.send("quit Ghost");
         assertTrue(has(host.send("ban Ghost abuse"), "Ghost is exempt"));
         host.send("perm Staff welsara.notify");
         host.send("prefix Staff [Mod]");
         host.send("suffix Staff !");
         host.send("join Staff 10.0.0.9");
         host.send("join Alice 10.0.0.1");
         List<String> out = host.send("ban Alice griefing");
         // The prefix and suffix are the reader's (Staff), not the operator's: "[Mod]" + "CONSOLE
         // banned Alice" + "!".
         assertTrue(has(out, "Staff: [Mod]CONSOLE banned Alice!"), out.toString());
      } finally {
         host.stop();
      }
   }

   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void mutedChatAndCommandAreBlocked(String platform) {
      Launcher host = Launcher.start(platform, this.dir);
      try {
         host.send("join Alice 10.0.0.1");
         host.send("join Bob 10.0.0.2");
         host.send("mute Alice spamming");
         List<String> out = host.send("chat Alice hello");
         // The muted line must reach no one, and Alice gets a notice that carries the reason.
         assertFalse(has(out, "Alice says: hello"), out.toString());
         assertTrue(has(out, "Alice: ", "spamming"), out.toString());
         assertTrue(has(host.send("chat Bob hello"), "Bob says: hello"));
         // "/msg" is one of the default muted commands, so the same mute blocks it.
         out = host.send("Alice /msg Bob hi");
         assertTrue(has(out, "Alice: ", "spamming"), out.toString());
         // Only the muted sender is blocked; a message addressed to Alice still goes through.
         assertFalse(has(host.send("Bob /msg Alice hi"), "Bob: ", "spamming"));
         // Server-scoped mutes are checked only on the proxies; the mute for "creative" takes hold
         // once Bob connects there.
         if (!platform.equals("bukkit")) {
            host.send("mute Bob loud server:creative");
            host.send("connect Bob creative");
            assertFalse(has(host.send("chat Bob hi"), "Bob says: hi"));
         }
         // an IP mute holds for its IP: Carol speaks again once she joins from another one
         host.send("join Carol 10.0.0.3");
         host.send("ipmute 10.0.0.3 spam");
         assertFalse(has(host.send("chat Carol hi"), "Carol says: hi"));
         host.send("quit Carol");
         host.send("join Carol 10.0.0.4");
         assertTrue(has(host.send("chat Carol hi"), "Carol says: hi"));
      } finally {
         host.stop();
      }
   }

   @ParameterizedTest
   @ValueSource(strings = {"bukkit", "bungee", "velocity"})
   void lockdownRefusesPlayersWithoutBypass(String platform) {
      Launcher host = Launcher.start(platform, this.dir);
      try {
         // The bypass permission is given before lockdown, and before Dave has ever joined.
         host.send("perm Dave welsara.bypass.lockdown");
         host.send("lockdown maintenance");
         List<String> out = host.send("join Carol 10.0.0.3");
         assertTrue(has(out, "Carol was refused", "maintenance"), out.toString());
         assertTrue(has(host.send("join Dave 10.0.0.4"), "Dave joined"));
         host.send("lockdown end");
         assertTrue(has(host.send("join Carol 10.0.0.3"), "Carol joined"));
      } finally {
         host.stop();
      }
   }

   @Test
   void staffSeeNewPunishmentsAndApiListenersAreTold() {
      // Registered before the start and unregistered in finally, because Events.get() outlives
      // each host.
      List<String> events = new ArrayList<>();
      Events.Listener listener = new Events.Listener() {
         @Override
         public void entryAdded(Entry entry) {
            events.add("added " + entry.getType() + " " + entry.getReason());
         }

         @Override
         public void entryRemoved(Entry entry) {
            events.add("removed " + entry.getType());
         }
      };
      Events.get().register(listener);
      Launcher host = Launcher.start("bukkit", this.dir);
      try {
         host.send("perm Staff welsara.notify");
         host.send("join Staff 10.0.0.9");
         host.send("join Alice 10.0.0.1");
         assertTrue(has(host.send("ban Alice griefing"), "Staff: ", "Alice"));
         assertTrue(has(host.send("unban Alice"), "Staff: ", "removed the ban of Alice"));
         // Exactly these two events, in this order; the type prints as "ban".
         assertEquals(List.of("added ban griefing", "removed ban"), events);
         // a template's step is the staff notice
         assertTrue(has(host.send("mute Alice spam"), "Staff: CONSOLE muted Alice for spamming: spam (expires: never)"));
      } finally {
         host.stop();
         Events.get().unregister(listener);
      }
   }
}
