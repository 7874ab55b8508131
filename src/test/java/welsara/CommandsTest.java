package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubhost.Launcher;

// Every command through the registry as the plug-in joins it on the BungeeCord stand-in, typed by the console and by players
class CommandsTest {
   /**
    * One host is shared by all tests here. JUnit's order is not fixed, so no test may rely on
    * another's bans.
    */
   private static Launcher host;

   @BeforeAll
   static void start() throws Exception {
      File folder = Files.createTempDirectory("welsara-commands").toFile();
      host = Launcher.start("bungee", folder);
      run("join Steve 10.0.0.1");
      run("join Alex 10.0.0.2");
      // Alex and Alt share 10.0.0.2.
      run("join Alt 10.0.0.2");
   }

   @AfterAll
   static void stop() {
      host.stop();
   }

   private static String run(String line) {
      return String.join("\n", host.send(line));
   }

   @Test
   void banShowsInHistoryAndCheckbanUntilUnban() {
      run("ban Alex 1d griefing the spawn");
      assertTrue(run("history Alex").contains("griefing the spawn"));
      assertTrue(run("checkban Alex").contains("griefing the spawn"));
      run("unban Alex");
      assertFalse(run("checkban Alex").contains("griefing the spawn"));
   }

   @Test
   void tempbanWithoutDurationIsRefused() {
      assertTrue(run("tempban Alex forever").contains("duration"));
   }

   @Test
   void listingsAnswerBadArgumentsAndUsage() {
      assertTrue(run("history Alex lots").contains("Not a number"));
      assertTrue(run("iphistory").contains("Usage: /iphistory <player> [limit]"));
   }

   @Test
   void unknownPlayerIsReported() {
      assertFalse(run("checkban NoSuchPlayer42").isEmpty());
   }

   @Test
   void playerWithoutPermissionIsRefused() {
      // Steve lacks the ban permission, and checkban confirms that no ban with that reason was
      // stored.
      assertFalse(run("Steve /ban Alex abuse").contains("abuse"));
      assertFalse(run("checkban Alex").contains("abuse"));
   }

   @Test
   void warnIsFoundByCheckwarnAndIphistory() {
      run("warn Steve spamming chat");
      assertTrue(run("checkwarn Steve").contains("spamming chat"));
      // iphistory finds the warn through Steve's address, 10.0.0.1.
      assertTrue(run("iphistory Steve").contains("spamming chat"));
   }

   // the accounts of one address, coloured as the footer's legend: online, offline, banned, muted
   @Test
   void dupeipColoursAccountsAsItsLegend() {
      for (String player : new String[]{"Ann", "Ben", "Cid", "Dee"}) {
         // All four accounts join from 10.0.0.7.
         run("join " + player + " 10.0.0.7");
      }
      // Dee quits, so she shows as offline (&7); Ann stays online (&a).
      run("quit Dee");
      run("ban Ben cheating");
      run("mute Cid spam");
      // Colours are turned on for this listing only and off again, so later tests see plain text.
      run("colours on");
      String names = run("dupeip Ann");
      run("colours off");
      assertTrue(names.contains("&aAnn") && names.contains("&cBen") && names.contains("&6Cid") && names.contains("&7Dee"), names);
   }

   // a refusal inside a database job reaches the sender, as every other refusal
   @Test
   void forgetOfAnAddressRefusesWithoutItsPermission() {
      run("join Mod 10.0.0.8");
      run("perm Mod welsara.admin");
      // welsara.admin alone does not cover forgetting an address. The refusal is the last line of
      // output.
      assertTrue(run("Mod /welsara forget 10.0.0.1").endsWith("Mod: You do not have permission to use this command."));
   }

   @Test
   void lastseenAnswersForKnownPlayer() {
      assertTrue(run("lastseen Steve").contains("Steve"));
   }

   @Test
   void clearchatSendsBlankLinesToPlayers() {
      run("perm Steve welsara.command.clearchat");
      // The output includes a line sent to Alt, so other players receive the blank lines.
      assertTrue(run("Steve /clearchat").contains("Alt: "));
   }

   @Test
   void lockdownEndsOnlyWhenActive() {
      assertTrue(run("lockdown end").contains("Nothing was found"));
   }

   @Test
   void togglenotifyIsPlayerOnlyToggle() {
      run("perm Steve welsara.command.togglenotify");
      String first = run("Steve /togglenotify");
      // Two toggles in a row give different answers.
      assertFalse(first.equals(run("Steve /togglenotify")));
   }

   @Test
   void ipreportIsPlayerOnly() {
      assertTrue(run("ipreport").contains("Only players"));
   }

   @Test
   void adminSubcommands() {
      assertTrue(run("welsara createtables").contains("created"));
      // whois by name reports Steve's address, 10.0.0.1.
      assertTrue(run("welsara whois Steve").contains("10.0.0.1"));
      assertTrue(run("welsara fakebans x 1 1").contains("Not a number"));
   }
}
