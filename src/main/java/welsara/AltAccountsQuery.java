package welsara;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The accounts that share a player's IP (dupeip); unknown players are reported to the sender, if there is one.
final class AltAccountsQuery {
   private final CommandNode command;
   private final String name;
   private final Sender sender;
   private final boolean all;
   private final int limit;
   private PlayerRecord record;
   private List<PlayerRecord> accounts = Collections.emptyList();
   private JdbcSession session;

   public AltAccountsQuery(@NotNull CommandNode command, @NotNull String name, @Nullable Sender sender, boolean all, int limit) {
      this.command = command;
      this.name = name;
      this.sender = sender;
      this.all = all;
      this.limit = limit;
   }

   public AltAccountsQuery(CommandNode command, String name, Sender sender, boolean all, int limit, int mask, Object marker) {
      // Default-argument bridge: bit 4 drops the sender, bit 8 forces all to false, bit 16 sets
      // limit 0, meaning no limit.
      this(command, name, (mask & 4) != 0 ? null : sender, (mask & 8) == 0 && all, (mask & 16) != 0 ? 0 : limit);
   }

   @NotNull
   public final AltAccountsQuery run() throws SQLException {
      // Must run where the database module has a current session; getName uses the same session
      // later.
      this.session = ((DatabaseModule)this.command.getPlugin().getModule(DatabaseModule.class)).currentSession();
      this.record = this.session.findPlayer(this.name);
      // An unknown player leaves accounts empty, so every count is 0.
      if (this.record == null) {
         if (this.sender != null) {
            MessageSender.CHAT.handleChatMessage(this.sender, (CharSequence)Messages.playerNotFound);
         }
      } else {
         this.accounts = this.session.findAccounts(this.record, this.all);
      }
      return this;
   }

   /**
    * True only for an unknown player, not for a player without other accounts.
    */
   public final boolean isEmpty() {
      return this.record == null;
   }

   // More accounts than the list shows.
   public final boolean hasLabel() {
      // A limit of 0 or less never truncates.
      return this.limit > 0 && this.accounts.size() > this.limit;
   }

   public final int getValue() {
      return this.accounts.size();
   }

   @NotNull
   public final String getFallback() {
      return String.valueOf(this.accounts.size());
   }

   public final int getCount() {
      return this.accounts.size();
   }

   @Nullable
   public final PlayerRecord getRecord() {
      return this.record;
   }

   // The account names in the colours of the footer's legend: banned red, muted gold, else online green or offline grey.
   @NotNull
   public final CharSequence getName() throws SQLException {
      StringBuilder names = new StringBuilder();
      // With limit 5 and 8 accounts only 5 names are built, and hasLabel is true.
      int shown = this.limit > 0 ? Math.min(this.limit, this.accounts.size()) : this.accounts.size();
      for (int i = 0; i < shown; ++i) {
         PlayerRecord account = this.accounts.get(i);
         boolean banned = this.session.findActive(account.getUniqueId(), account.getIpAddress(), PunishmentType.BAN, TargetScope.getAll(), false, false) != null;
         // The mute query only runs for accounts that are not banned, so each account costs one or
         // two queries.
         boolean muted = !banned && this.session.findActive(account.getUniqueId(), account.getIpAddress(), PunishmentType.MUTE, TargetScope.getAll(), false, false) != null;
         boolean online = this.command.getPlugin().getOnlinePlayers().stream().anyMatch(player -> account.getUniqueId().equals(player.getUniqueIdString()));
         if (names.length() > 0) {
            names.append("§7, ");
         }
         names.append(banned ? "§c" : muted ? "§6" : online ? "§a" : "§7").append(account.getName());
      }
      return names;
   }
}
