package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The texts of messages.yml. Each constant is its current text (MessagesLoader fills it from the file).
enum Messages implements CharSequence {
   /**
    * NO_PERMISSION and noPermission share one key, so the loader fills both from the same entry.
    */
   NO_PERMISSION("no_permission", "&cYou do not have permission to use this command."),
   noPermission("no_permission", "&cYou do not have permission to use this command."),
   enabled("toggle.enabled", "&aEnabled."),
   disabled("toggle.disabled", "&cDisabled."),
   NO_HISTORY("lastseen.message", "&e%player% &7(%uuid%) was last seen on &e%date%&7."),
   punishmentInfo("check.info", "&7%type% &8#%id% &7for &e%player%&7 by &e%operator%&7: &f%reason% &7(expires: &e%expires%&7)"),
   notFound("check.not_found", "&cNo matching punishment found."),
   ALREADY_RUNNING("import.already_running", "&cAn import is already running."),
   unavailable("database.unavailable", "&cThe database is not available right now."),
   NOT_FOUND("not_found", "&cNothing was found."),
   playerNotFound("player_not_found", "&cThat player has never joined."),
   historyCommandName("history.header", "&7History of &e%player%&7 (%count%):"),
   syncUsage("iphistory.usage", "/iphistory <player> [limit]"),
   syncHeader("iphistory.header", "&7Punishments of &e%player%&7 and %player%'s IP address (%count%):"),
   punishmentLookup("checkban.banned", "&e%player% &7is banned by &e%operator%&7: &f%reason% &7(expires: &e%expires%&7)"),
   noPunishmentFound("checkban.not_banned", "&a%player% is not banned."),
   HISTORY_COUNT("dupeip.count", "&e%count%&7 accounts"),
   STATUS_ACTIVE("dupeip.header_hidden", "&7Accounts of &e%player%&7 (%count%, IPs hidden):"),
   STATUS_INACTIVE("dupeip.header", "&7Accounts of &e%player%&7 (%count%):"),
   HISTORY_FOOTER("dupeip.footer", "&7[&aonline&7] [&7offline&7] [&cbanned&7] [&6muted&7]"),
   PURGE_RESULT("ipreport.header", "&7Checking the online players (&e%count%&7)..."),
   PURGE_TARGET("ipreport.entry", "&e%player%&7: %list%"),
   commandRestricted("command_restricted", "&cYou cannot use that command right now."),
   TEMPORARY_BROADCAST("broadcast.temporary", "&e%operator% &7issued a %type% &7on &e%player%&7 until &e%expires%&7: &f%reason%"),
   PERMANENT_BROADCAST("broadcast.permanent", "&e%operator% &7issued a %type% on &e%player%&7: &f%reason%"),
   LIST_HEADER("clearchat.cleared", "&7The chat on &e%server%&7 was cleared by &e%operator%&7."),
   staffNotifyDefault("lockdown.staff_ended", "&a[Lockdown] &7The lockdown has ended."),
   staffNotifyFormat("lockdown.staff_started", "&c[Lockdown] &7Lockdown on &e%server%&7: &f%reason%"),
   CONNECT_DENIED("lockdown.connect_denied", "&cThe server &e%server%&c is in lockdown.\n&7Reason: &f%reason%"),
   MIGRATED_MESSAGE("banned.screen", "&cYou are banned from this server.\n&7Reason: &f%reason%\n&7Expires: &f%expires%"),
   MIGRATED_COMPANION("muted.message", "&cYou are muted: &f%reason% &7(expires: &e%expires%&7)"),
   INSTANCE("lockdown.join_denied", "&cThe server is in lockdown.\n&7Reason: &f%reason%"),
   templates("lockdown.kick", "&cThe server went into lockdown.\n&7Reason: &f%reason%");

   public final String configKey;
   /**
    * Mutable current text, already translated to '§' codes. It starts as the default and is
    * replaced by setValue and MessagesLoader.
    */
   public CharSequence defaultMessage;

   Messages(String configKey, String defaultMessage) {
      this.configKey = configKey;
      this.defaultMessage = translate(defaultMessage);
   }

   public static Messages[] all() {
      return values();
   }

   /**
    * Stores the text with '&' codes turned into '§', so toString returns ready colours.
    */
   public final void setValue(@NotNull String value) {
      this.defaultMessage = translate(value);
   }

   /**
    * Works on a copy and leaves the constant's text unchanged. Example: "%player%" with "Steve" on
    * "§e%player%" gives "§eSteve".
    */
   public final String replaceText(@NotNull String oldText, @NotNull String newText) {
      return this.toString().replace(oldText, newText);
   }

   /**
    * A null value is written as the text "null".
    */
   public final String format(@NotNull String key, @Nullable Object value) {
      return this.replaceText(key, String.valueOf(value));
   }

   public final String apply(@NotNull String key, @Nullable CharSequence value) {
      return this.format(key, value);
   }

   // '&' colour codes to '§'
   public static String translate(@Nullable String text) {
      if (text == null) {
         return null;
      }
      char[] chars = text.toCharArray();
      // Stops one short of the end so chars[i + 1] always exists, which leaves a trailing '&' as
      // is. Example: "&aHi &z" gives "§aHi &z", since 'z' is not a code letter.
      for (int i = 0; i < chars.length - 1; i++) {
         if (chars[i] == '&' && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
            chars[i] = '§';
         }
      }
      return new String(chars);
   }

   public static String formatList(@Nullable String text) {
      return translate(text);
   }

   // '§' colour codes back to '&', as messages.yml holds them
   public static String normalize(@NotNull String text) {
      // Turns every '§' into '&', including those that are not part of a colour code.
      return text.replace('§', '&');
   }

   // The cache.disabled value that turns the punishment cache off.
   public static Object fallback(@NotNull Settings settings, boolean enabled, boolean disabled) {
      return Boolean.valueOf(disabled);
   }

   /**
    * The CharSequence methods read the current text, so a constant can be passed as text and shows
    * the loaded value.
    */
   @Override
   public int length() {
      return this.defaultMessage.length();
   }

   @Override
   public char charAt(int index) {
      return this.defaultMessage.charAt(index);
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      return this.defaultMessage.subSequence(start, end);
   }

   @Override
   public String toString() {
      return this.defaultMessage.toString();
   }
}
