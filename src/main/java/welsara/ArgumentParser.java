package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The commands' argument helpers (CommandNode.Companion): target name, player lookup, server scope,
// the label rewrite for the fallback command and the answer to the running command's sender
final class ArgumentParser {
   public static final ArgumentParser INSTANCE = new ArgumentParser();

   // "/ban a b" reaches the fallback command as [ban, a, b]
   @NotNull
   public static final String[] parse(@NotNull TabCompleteHelper helper, @NotNull String label, @NotNull String[] args) {
      // The result is one longer than args, with the label in front.
      String[] result = new String[args.length + 1];
      result[0] = label;
      System.arraycopy(args, 0, result, 1, args.length);
      return result;
   }

   // The target argument; missing, the command answers with its usage
   @NotNull
   public static final String resolveName(@NotNull CommandNode command, @Nullable String name) {
      if (name == null) {
         MessageSender.CHAT.throwObject("§cUsage: " + command.getUsage());
      }
      return name;
   }

   @NotNull
   public static final String resolveInput(@NotNull CommandNode command, @Nullable String name) {
      return resolveName(command, name);
   }

   @NotNull
   public static final String parseName(@NotNull CommandNode command, @Nullable String name) {
      return resolveName(command, name);
   }

   // The "server:<name>" argument, by default every scope
   @Nullable
   public static final String parseScope(@NotNull CommandNode command, @NotNull Sender sender, @NotNull String[] args, @Nullable String scope, int mask, @Nullable Object marker) {
      // The arguments are copied into a new list, so the resolver cannot change the caller's
      // array.
      String value = ScopeArgument.resolver.parse(sender, new ArrayList(Arrays.asList(args)), false, null).getValue();
      // An explicit "server:" argument wins; otherwise bit 4 of the mask selects every scope, else
      // the given scope is used.
      return value != null ? value : (mask & 4) != 0 ? TargetScope.getAll() : scope;
   }

   @Nullable
   public static final String parseScope$default(@NotNull CommandNode command, @NotNull Sender sender, @NotNull String[] args, @Nullable String scope, int mask, @Nullable Object marker) {
      return parseScope(command, sender, args, scope, mask, marker);
   }

   @Nullable
   public static final String getServer$default(@NotNull CommandNode command, @NotNull Sender sender, @NotNull String[] args, @Nullable String scope, int mask, @Nullable Object marker) {
      return parseScope(command, sender, args, scope, mask, marker);
   }

   // The player by name or UUID in the session of the running command; an unknown IP is a record of that IP only
   @NotNull
   public static final PlayerRecord lookupPlayer(@NotNull CommandNode command, @NotNull String name, boolean exact) throws SQLException {
      // Uses the thread-local session, so this only works on a thread where the database module
      // has set one.
      JdbcSession session = (JdbcSession)command.getDatabaseModule().getThreadLocal().get();
      PlayerRecord record = session.findPlayer(name);
      if (record != null) {
         return record;
      }
      // A dot or colon after the first character marks an IPv4 or IPv6 address.
      if (name.indexOf('.') > 0 || name.indexOf(':') > 0) {
         return new PlayerRecord(null, null, name, null);
      }
      MessageSender.CHAT.throwObject(Placeholders.replace(Messages.playerNotFound, "%player%", name));
      return null;
   }

   @NotNull
   public static final PlayerRecord lookupPlayer(@NotNull CommandNode command, @NotNull String name, boolean exact, int mask, @Nullable Object marker) throws SQLException {
      // Bit 2 of the mask forces exact to false.
      return lookupPlayer(command, name, (mask & 2) == 0 && exact);
   }

   @NotNull
   public static final PlayerRecord lookupPlayer$default(@NotNull CommandNode command, @NotNull String name, boolean exact, int mask, @Nullable Object marker) throws SQLException {
      return lookupPlayer(command, name, exact, mask, marker);
   }

   @NotNull
   public static final PlayerRecord lookupRecord(@NotNull CommandNode command, @NotNull String name, boolean exact, int mask, @Nullable Object marker) throws SQLException {
      return lookupPlayer(command, name, exact, mask, marker);
   }

   @NotNull
   public static final PlayerRecord lookup(@NotNull CommandNode command, @NotNull String name, boolean exact) throws SQLException {
      return lookupPlayer(command, name, exact);
   }

   // Sends to the sender of the running command
   public static final void sendMessage(@NotNull CommandNode command, @NotNull CharSequence message) {
      // The recipient is the thread-local sender, not the command argument, so this must run on
      // the command's thread.
      MessageSender.CHAT.handleChatMessage((Sender)MessageSender.getThreadLocal().get(), message);
   }

   public static final void requirePermissions(@NotNull AbstractTask task, @NotNull Sender sender, @NotNull String[] permissions) {
      // Every listed permission is required; the first missing one answers NO_PERMISSION.
      for (String permission : permissions) {
         if (!sender.hasPermission(permission)) {
            MessageSender.CHAT.throwObject(Messages.NO_PERMISSION);
         }
      }
   }

   private ArgumentParser() {
   }
}
