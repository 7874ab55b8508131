package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.KotlinNothingValueException;
import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The fallback command the alias commands reach with their label first:
// <ban|tempban|ipban|banip|ban-ip|tempipban|mute|...|warn|kick> <player> [duration] [reason] [-s] [server:<name>], and unban/unmute/unwarn <player> [reason]
public final class PunishCommand extends CommandNode {
   /**
    * Exactly one number and one unit letter, in any case, e.g. 30m, 2H or 1d; "1d2h" does not
    * match.
    */
   private static final Pattern DURATION = Pattern.compile("(\\d+)([smhdwy])", Pattern.CASE_INSENSITIVE);
   /**
    * Any word of hex digits, dots and colons with a separator inside is treated as an IPv4 or IPv6
    * address, not a name.
    */
   private static final Pattern IP = Pattern.compile("[0-9a-fA-F.:]+[.:][0-9a-fA-F.:]+");

   public PunishCommand(@NotNull BukkitPlugin plugin) {
      super("punish", plugin);
   }

   @Nullable
   @Override
   public String getPermission() {
      return null;
   }

   @NotNull
   @Override
   public CharSequence getUsage() {
      return "/<ban|tempban|ipban|mute|tempmute|ipmute|warn|kick> <player> [duration] [reason] [-s] [server:<name>] | /<unban|unmute|unwarn> <player> [reason]";
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // args[0] is the alias label, so an empty args array throws here.
      String label = args[0].toLowerCase(Locale.ENGLISH);
      // Any label starting with un is a removal, and then temp, ip and a duration are ignored.
      boolean remove = label.startsWith("un");
      PunishmentType type = null;
      // the type named at the start or the end of the label, as TabCompleteHelper reads it
      for (PunishmentType candidate : PunishmentType.values()) {
         String name = candidate.toString().toLowerCase(Locale.ENGLISH);
         if (label.startsWith(name) || label.endsWith(name)) {
            type = candidate;
            break;
         }
      }
      if (type == null) {
         MessageSender.chat.throwObject("§cUsage: " + getUsage());
         throw new KotlinNothingValueException();
      }
      String typeName = type.toString().toLowerCase(Locale.ENGLISH);
      // Any label containing ip, e.g. ipban, banip or tempipban, targets the IP.
      boolean ipban = !remove && label.contains("ip");
      boolean temporary = !remove && label.startsWith("temp");
      // e.g. tempban needs welsara.tempban and unmute needs welsara.mute.undo; ip wins over temp,
      // so tempipban needs welsara.ipban.
      String permission = "welsara." + (remove ? typeName + ".undo" : ipban ? "ip" + typeName : temporary ? "temp" + typeName : typeName);
      if (!sender.hasPermission(permission)) {
         MessageSender.chat.throwObject(Messages.NO_PERMISSION);
         throw new KotlinNothingValueException();
      }

      List<String> rest = new ArrayList<String>(Arrays.asList(args).subList(1, args.length));
      // Removes only the first -s; a second one stays in the reason.
      boolean silent = rest.remove("-s");
      String scope = ScopeArgument.resolver.parse(sender, rest, true, null).getValue();
      // Without a server argument, the scope is the database's default target, then * for every
      // server.
      if (scope == null) {
         scope = getDatabaseManager().getDefaultTarget();
      }
      if (scope == null) {
         scope = "*";
      }
      // rest.remove(0) throws when no player was given.
      String name = ArgumentParser.resolveName(this, rest.remove(0));
      String given = rest.isEmpty() ? "" : rest.get(0);
      long duration = -1L;
      // Only the word right after the player can be a duration, and removals never take one.
      if (!remove && !rest.isEmpty()) {
         Matcher matcher = DURATION.matcher(given);
         if (matcher.matches()) {
            duration = parseDuration(matcher);
            rest.remove(0);
         }
      }
      // A temp label without a positive duration is refused; a plain ban that is given a duration
      // still ends.
      if (temporary && duration <= 0L) {
         MessageSender.chat.throwObject("§cGive a duration like 30m, 2h or 1d: " + given);
         throw new KotlinNothingValueException();
      }
      String reason = String.join(" ", rest);
      // An empty reason is refused unless the config allows it.
      if (!remove && reason.isEmpty() && !getDependency().getConfig().isNullable()) {
         MessageSender.chat.throwObject("§cUsage: /" + label + " <player> " + (temporary ? "<duration>" : "[duration]") + " <reason> [-s] [server:<name>]");
         throw new KotlinNothingValueException();
      }
      // a templates.yml preset of this type named as the reason (what TabCompleteHelper offers): its code picks the preset's messages
      PunishmentTemplate template = remove ? null : getDependency().getPunishments().findByTypeAndName(type, reason);
      String node = template == null ? null : template.getPermission().getNode();
      // A preset whose permission node the sender lacks is dropped, and the typed reason is kept.
      if (template != null && node != null && !sender.hasPermission(node)) {
         template = null;
      }
      // -1 means no preset; with a preset, its reason replaces the typed text.
      byte code = template == null ? (byte) -1 : template.getCode();
      reason = template == null ? reason : template.getReason();

      DatabaseModule database = getDatabaseModule();
      try {
         // The session is also set in the thread-local; the outer finally clears it even when
         // opening fails.
         JdbcSession session = database.openSession(false);
         database.getThreadLocal().set(session);
         Closeable closeable = (Closeable) session;
         Throwable failure = null;
         try {
            String uuid;
            String ip;
            // An address typed in place of the player skips the lookup, and unless the label
            // starts with un it always becomes an IP punishment.
            if (IP.matcher(name).matches()) {
               uuid = null;
               ip = name;
               ipban = !remove;
            } else {
               PlayerRecord target = ArgumentParser.lookupPlayer(this, name, false);
               // Unknown players have no UUID and are refused before anything is written.
               if (target.getUuid() == null) {
                  MessageSender.chat.throwObject(Messages.playerNotFound);
                  throw new KotlinNothingValueException();
               }
               uuid = target.getUuid();
               ip = target.getIp();
               if (ipban && ip == null) {
                  MessageSender.chat.throwObject("§cNo IP address is known for " + name + ".");
                  throw new KotlinNothingValueException();
               }
            }
            if (remove) {
               this.removePunishment(sender, session, type, name, uuid, ip, scope, reason, silent);
            } else {
               this.addPunishment(sender, session, type, name, uuid, ip, scope, reason, silent, ipban, duration, code);
            }
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            // Closes the session; if closing also fails, that failure is added to the original
            // one.
            CloseableKt.closeFinally(closeable, failure);
         }
      } catch (SQLException e) {
         // SQL errors that the database module does not handle are rethrown unchecked.
         if (!database.handleError((Throwable) e)) {
            throw sneakyThrow(e);
         }
      } finally {
         database.getThreadLocal().remove();
      }
   }

   private void addPunishment(Sender sender, JdbcSession session, PunishmentType type, String name, String uuid, String ip, String scope,
                              String reason, boolean silent, boolean ipban, long duration, byte code) throws SQLException {
      // Exemption is checked only for UUID targets; a bare IP skips it.
      if (uuid != null && this.isExempt(name, uuid, type.toString().toLowerCase(Locale.ENGLISH))) {
         MessageSender.chat.throwObject("§c" + name + " is exempt from punishments.");
         throw new KotlinNothingValueException();
      }
      // Only bans and mutes refuse a duplicate active entry; warns and kicks are always added.
      boolean lasting = type == PunishmentType.BAN || type == PunishmentType.MUTE;
      if (lasting && JdbcSession.findActive(session, uuid, ipban ? ip : null, type, scope, false, false, 48, null) != null) {
         MessageSender.chat.throwObject("§c" + name + " already has an active " + type.toString().toLowerCase(Locale.ENGLISH) + ".");
         throw new KotlinNothingValueException();
      }
      // A kick when no matching player is online is refused before any record is written.
      if (type == PunishmentType.KICK && getPlatform().getOnlinePlayers().stream().noneMatch(player -> isTarget(player, uuid, ip, ipban))) {
         MessageSender.chat.throwObject("§c" + name + " is not online.");
         throw new KotlinNothingValueException();
      }
      long start = System.currentTimeMillis();
      // Without a positive duration the end is -1; e.g. start 1000 with 2h (7200000 ms) gives an
      // end of 7201000.
      PunishmentRecord record = new PunishmentRecord(type, uuid, ip, reason, sender.getUniqueIdString(), sender.getName(), scope,
         getDatabaseModule().getName(), start, duration > 0L ? start + duration : -1L, code, silent, ipban, type != PunishmentType.KICK, 0L, 16384, null);
      PunishmentRecord saved = session.insert(record);
      EventNotifier.instance.dispatchEntryAdded(getPlugin(), saved);

      PunishmentCache cache = (PunishmentCache) getPlugin().getModule(PunishmentCache.class);
      // Mutes are cached under the target's UUID, and for IP mutes under every online player with
      // that IP.
      if (type == PunishmentType.MUTE && uuid != null) {
         cache.putEntry(uuid, saved);
      }
      if (type == PunishmentType.MUTE && ipban) {
         getPlatform().getOnlinePlayers().stream().filter(player -> ip.equals(player.getIp())).forEach(player -> cache.putEntry(player.getUniqueIdString(), saved));
      }
      // the texts of messages.yml the join refusal and the mute check use; kicks and warns have none
      CharSequence text = getMessenger().format(saved, null, type == PunishmentType.BAN ? Messages.MIGRATED_MESSAGE : type == PunishmentType.MUTE ? Messages.MIGRATED_COMPANION
         : type == PunishmentType.KICK ? "§cYou were kicked: §f%reason%" : "§cYou have been warned: §f%reason%", null, session);
      for (Sender player : getPlatform().getOnlinePlayers()) {
         boolean hit = isTarget(player, uuid, ip, ipban);
         String server = player.getServerName();
         // A player is reached only if targeted and the scope matches either this server's scope
         // or the player's own server.
         if (!hit || !ScopeArgument.resolver.isSameTarget(scope, getDatabaseModule().getScope()) && (server == null || !ScopeArgument.resolver.isSameTarget(scope, server))) {
            continue;
         }
         // Bans and kicks disconnect the player; mutes and warns only send the message.
         if (type == PunishmentType.BAN || type == PunishmentType.KICK) {
            player.kick(text.toString());
         } else {
            MessageSender.CHAT.handleChatMessage(player, text);
         }
      }
      this.notifyStaff(sender, session, saved, name, silent, "§a%type% #%id% added for %player%: §f%reason%");
   }

   private void removePunishment(Sender sender, JdbcSession session, PunishmentType type, String name, String uuid, String ip, String scope,
                                 String reason, boolean silent) throws SQLException {
      // Both the UUID and the known IP are passed, while adding passes the IP only for IP
      // punishments.
      PunishmentRecord record = JdbcSession.findActive(session, uuid, ip, type, scope, false, false, 48, null);
      if (record == null) {
         MessageSender.chat.throwObject("§c" + name + " has no active " + type.toString().toLowerCase(Locale.ENGLISH) + ".");
         throw new KotlinNothingValueException();
      }
      PunishmentRecord removed = session.remove(record, sender.getUniqueIdString(), sender.getName(), reason);
      EventNotifier.instance.dispatchEntryRemoved(getPlugin(), removed);
      // processEntries may throw IOException; it is rewrapped so execute's SQL handling covers it.
      try {
         ((PunishmentCache) getPlugin().getModule(PunishmentCache.class)).processEntries(removed);
      } catch (java.io.IOException e) {
         throw new SQLException(e);
      }
      // not PunishmentCache's broadcast (its texts announce new punishments): a short line to the notify holders
      String permission = silent ? "welsara.notify.silent" : "welsara.notify";
      String text = "§e" + sender.getName() + " §7removed the " + type.toString().toLowerCase(Locale.ENGLISH) + " of §e" + name + " §7(#" + removed.getId() + ").";
      getMessenger().send(text, permission);
      // The sender still sees the line without holding the notify permission.
      if (!sender.hasPermission(permission)) {
         MessageSender.CHAT.handleChatMessage(sender, text);
      }
   }

   // The sender always hears back; staff holding the notify permission (and the silent one for -s) get PunishmentCache's broadcast
   private void notifyStaff(Sender sender, JdbcSession session, PunishmentRecord record, String name, boolean silent, String done) {
      PunishmentCache cache = (PunishmentCache) getPlugin().getModule(PunishmentCache.class);
      List<Sender> receivers = new ArrayList<Sender>(getPlatform().getOnlinePlayers());
      // The console is added so that it receives the broadcast too.
      receivers.add(getPlatform().getConsole());
      for (Sender player : receivers) {
         // Without -s, every receiver but the sender goes to sendMessage; with -s, only holders of
         // welsara.notify.silent.
         if (player != sender && (!silent || player.hasPermission("welsara.notify.silent"))) {
            PunishmentCache.sendMessage$default(cache, player, record, session, 0, 8, null);
         }
      }
      MessageSender.CHAT.handleChatMessage(sender, Placeholders.replace(Placeholders.withPunishment(done, record), "%player%", name));
   }

   // welsara.exempt or welsara.exempt.<type> (VaultHook's texts): the online target's own permissions, else (Bukkit with Vault) VaultHook's offline check
   private boolean isExempt(String name, String uuid, String key) {
      for (Sender player : getPlatform().getOnlinePlayers()) {
         // An online target's live permissions decide, and the offline check runs only when no
         // online player matches.
         if (uuid.equals(player.getUniqueIdString())) {
            return player.hasPermission(StringDecoder.decode("", 972523216)) || player.hasPermission(StringDecoder.decode("", -1963155890) + key);
         }
      }
      Object provider = getMessenger().permissionProvider;
      // Offline exemption is possible only in mode 0 with a permission provider; otherwise it is
      // false.
      return getPlatform().getMode() == 0 && provider != null
         && VaultHook.INSTANCE.hasPlayerPermission(getPlatform(), name, UUID.fromString(uuid), key, provider, (Settings) getPlugin().getModule(Settings.class));
   }

   private static boolean isTarget(Sender player, String uuid, String ip, boolean ipban) {
      // A UUID match always counts, and an IP match counts only for IP punishments.
      return uuid != null && uuid.equals(player.getUniqueIdString()) || ipban && ip.equals(player.getIp());
   }

   // An amount too large for a long (or for milliseconds in a long) is answered, not logged
   private static long parseDuration(Matcher matcher) {
      try {
         long amount = Long.parseLong(matcher.group(1));
         // e.g. 90m gives 90 × 60000 = 5400000 ms; the default branch is y, 365 days.
         switch (Character.toLowerCase(matcher.group(2).charAt(0))) {
            case 's':
               return Math.multiplyExact(amount, 1000L);
            case 'm':
               return Math.multiplyExact(amount, 60000L);
            case 'h':
               return Math.multiplyExact(amount, 3600000L);
            case 'd':
               return Math.multiplyExact(amount, 86400000L);
            case 'w':
               return Math.multiplyExact(amount, 604800000L);
            default:
               return Math.multiplyExact(amount, 31536000000L);
         }
      } catch (NumberFormatException | ArithmeticException e) {
         MessageSender.chat.throwObject("§cNot a number: " + matcher.group());
         throw new KotlinNothingValueException();
      }
   }

   /**
    * Lets a checked SQLException leave execute, which declares none.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
