package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Clears chat for the players in one server scope, then announces the clearing to permitted
 * players and optionally the console.
 */
public final class ClearChatCommand extends CommandNode {
   private static String[] strings;

   public ClearChatCommand(@NotNull BukkitPlugin plugin) {
      super(strings[17], plugin);
   }

   @Override
   public boolean allowsConsole() {
      return false;
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      List extraArgs = CollectionUtils.listOf(Arrays.copyOf(args, args.length));
      ScopeArgument parsed = ScopeArgument.resolver.parse(sender, extraArgs, true, getDatabaseManager().getDefaultTarget());
      String defaultTarget = getDatabaseManager().getDefaultTarget();
      CharSequence value = (CharSequence) parsed.getValue();
      // A missing or empty scope argument is resolved from the sender, using strings[0] and the
      // default target.
      String serverScope = value == null || value.length() == 0 ? ScopeArgument.resolver.resolveTarget(sender, strings[0], defaultTarget) : parsed.getValue();
      String senderName = PlayerNames.of(sender);
      String listString = getMessenger().render((CharSequence) Placeholders.replace((CharSequence) Messages.LIST_HEADER.format(strings[1], senderName), (CharSequence) strings[2], serverScope), sender);
      // The view permission is strings[6] plus one of two suffixes, chosen by whether the
      // arguments contain strings[3].
      String viewPermission = strings[6] + (extraArgs.contains(strings[3]) ? strings[4] : strings[5]);
      List players = CollectionUtils.toList((Iterable) getPlatform().getOnlinePlayers());
      List visiblePlayers = players;
      // With this option on, players holding strings[8] are left out of the clearing.
      if (getDependency().getConfig().isHiddenFromStaff()) {
         Collection unexempted = new ArrayList();
         for (Object element : players) {
            Sender player = (Sender) element;
            if (!player.hasPermission(strings[8])) {
               unexempted.add(element);
            }
         }
         visiblePlayers = (List) unexempted;
      }

      Collection sameServer = new ArrayList();
      for (Object element : visiblePlayers) {
         Sender player = (Sender) element;
         String server = player.getServerName();
         // A player with no server name counts as being on the configured default server.
         if (server == null) {
            server = getDependency().getConfig().getDefaultServer();
         }

         if (ScopeArgument.resolver.isSameTarget(server, serverScope)) {
            sameServer.add(element);
         }
      }

      for (Object element : sameServer) {
         Sender player = (Sender) element;
         // 101 lines, from 0 to 100 inclusive
         for (int line = 0; line <= 100; line++) {
            player.sendMessage(strings[10]);
         }
      }

      Collection recipients = new ArrayList();
      // The announcement goes to all online players holding strings[12] or the view permission,
      // not only those in the cleared scope.
      for (Object element : players) {
         Sender player = (Sender) element;
         String[] permissions = new String[]{strings[12], viewPermission};
         boolean permitted = false;
         for (String permission : permissions) {
            if (player.hasPermission(permission)) {
               permitted = true;
               break;
            }
         }

         if (permitted) {
            recipients.add(element);
         }
      }

      for (Object element : recipients) {
         Sender player = (Sender) element;
         MessageSender.CHAT.handleChatMessage(player, (CharSequence) listString);
      }

      // The console receives a copy only when logging is enabled.
      if (getDependency().getConfig().isLogged()) {
         MessageSender.CHAT.handleChatMessage(getPlatform().getConsole(), (CharSequence) listString);
      }
   }

   private static final void initStrings() {
      strings = new String[18];
      strings[0] = StringDecoder.decode("", -1589421890);
      strings[1] = StringDecoder.decode("", 1480817596);
      strings[2] = StringDecoder.decode("", 817379767);
      strings[3] = StringDecoder.decode("", 1009605862);
      strings[4] = StringDecoder.decode("", 1607642549);
      strings[5] = StringDecoder.decode("", -673366119);
      strings[6] = StringDecoder.decode("", 499746351);
      strings[7] = StringDecoder.decode("", -1579711113);
      strings[8] = StringDecoder.decode("", 921287320);
      strings[9] = StringDecoder.decode("", 1296751561);
      strings[10] = StringDecoder.decode("", 273307741);
      strings[11] = StringDecoder.decode("", -851016867);
      strings[12] = StringDecoder.decode("", -2004054312);
      strings[13] = StringDecoder.decode("", -462860295);
      strings[14] = StringDecoder.decode("", -1016957532);
      strings[15] = StringDecoder.decode("", -1337102188);
      strings[16] = StringDecoder.decode("", -1915920883);
      strings[17] = StringDecoder.decode("", 1482617027);
   }

   static {
      initStrings();
   }
}
