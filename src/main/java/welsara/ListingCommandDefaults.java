package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

// Bodies of ListingCommand (Kotlin DefaultImpls): the limit argument and the listing sent to the command's sender
public class ListingCommandDefaults {
   ListingCommandDefaults() {
   }

   // The first argument from `index` on that is neither ignored nor a server scope is the limit; else the configured default
   public static int countTargets(@NotNull ListingCommand command, @NotNull BukkitPlugin plugin, @NotNull String[] args, @NotNull Collection ignored, int index) {
      for (int i = index; i < args.length; i++) {
         String arg = args[i];
         // The English locale keeps lowercasing independent of the server locale, so "SERVER:x" is
         // skipped too.
         if (ignored.contains(arg) || arg.toLowerCase(Locale.ENGLISH).startsWith("server:")) {
            continue;
         }
         try {
            // Values below 1 become 1, so "0" and "-3" both give 1. A non-number ends the command
            // with a message.
            return Math.max(1, Integer.parseInt(arg));
         } catch (NumberFormatException e) {
            MessageSender.chat.throwObject("§cNot a number: " + arg);
            throw new kotlin.KotlinNothingValueException();
         }
      }
      return ((Dependency) plugin.getModule(Dependency.class)).getConfig().getDefaultLimit();
   }

   /**
    * Bit 8 marks index as not given, and the search then starts at the second argument.
    */
   public static int countTargets$default(ListingCommand command, BukkitPlugin plugin, String[] args, Collection ignored, int index, int mask, Object marker) {
      if ((mask & 8) != 0) {
         index = 1;
      }
      return countTargets(command, plugin, args, ignored, index);
   }

   // Header (the command's name text with %player% and %count%), then one line per punishment, newest first, up to the limit
   public static void appendResults(@NotNull ListingCommand command, @NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull CommandNode successor) throws SQLException {
      List<PunishmentRecord> sorted = new ArrayList<PunishmentRecord>(entries);
      // Punishments of all types are merged, newest start date first.
      sorted.sort(Comparator.comparingLong(PunishmentRecord::getDateStart).reversed());
      // the limit counts all types together; each type was read up to it
      int limit = countTargets$default(command, successor.getPlugin(), args, CollectionUtils.emptyList(), 0, 8, null);
      // Mask 8 replaces the 0 passed as index by 1, so the first argument is never read as the
      // limit.
      sorted = sorted.subList(0, Math.min(limit, sorted.size()));
      if (sorted.isEmpty()) {
         MessageSender.chat.throwObject(Placeholders.withPlayer("§a%player% has no punishments.", record));
         throw new kotlin.KotlinNothingValueException();
      }
      // %count% is the number of lines shown after the cut, not the total.
      CharSequence header = Placeholders.replace(command.getCommandName(), "%count%", String.valueOf(sorted.size()));
      CommandNode.Companion.sendMessage(successor, Placeholders.withPlayer(header, record));
      for (PunishmentRecord entry : sorted) {
         CommandNode.Companion.sendMessage(successor, Placeholders.withPunishment("§7#%id% §f%type% §7by §f%operator% §7on %date% (%server%), until %expires%: §f%reason%", entry));
      }
   }

   public static void appendResults$default(ListingCommand command, PlayerRecord record, String[] args, List entries, CommandNode successor, int mask, Object marker) throws SQLException {
      // Bit 8 marks successor as not given, and the command itself then receives the lines.
      if ((mask & 8) != 0) {
         successor = (CommandNode) command;
      }
      appendResults(command, record, args, entries, successor);
   }
}
