package welsara;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fills the message placeholders (%player%, %uuid%, %ip%, %id%, %type%, ...) and turns "&" codes into colours.
class Placeholders {
   @NotNull
   public static final String replace(@NotNull CharSequence text, @NotNull CharSequence key, @Nullable String value) {
      // Translation runs after replacing, so '&' codes inside a value such as a reason also become
      // colours. A null value becomes "null".
      return Messages.translate(text.toString().replace(key, String.valueOf(value)));
   }

   @NotNull
   public static final String format(@NotNull CharSequence text) {
      return Messages.translate(text.toString());
   }

   @NotNull
   public static final String withPlayer(@NotNull CharSequence text, @NotNull PlayerRecord record) {
      // Falls back to the IP address when the record has no name.
      String result = replace(text, "%player%", record.getName() != null ? record.getName() : record.getIpAddress());
      result = replace(result, "%uuid%", record.getUniqueId());
      result = replace(result, "%ip%", record.getIpAddress());
      // A missing date becomes 0 and prints as "-".
      return replace(result, "%date%", date(record.getDate() == null ? 0L : record.getDate().getTime()));
   }

   @NotNull
   public static final String formatRecord(@NotNull CharSequence text, @NotNull PlayerRecord record) {
      return withPlayer(text, record);
   }

   @NotNull
   public static final String formatPlayer(@NotNull CharSequence text, @NotNull Sender player) {
      String result = replace(text, "%player%", player.getName());
      result = replace(result, "%uuid%", player.getUniqueIdString());
      return replace(result, "%ip%", player.getIp());
   }

   @NotNull
   public static final String withPunishment(@NotNull CharSequence text, @NotNull PunishmentRecord record) {
      String result = replace(text, "%id%", String.valueOf(record.getId()));
      result = replace(result, "%type%", record.getType().toString().toLowerCase());
      result = replace(result, "%reason%", record.getReason().toString());
      result = replace(result, "%operator%", record.getExecutorName());
      result = replace(result, "%server%", record.getServerScope());
      result = replace(result, "%date%", date(record.getDateStart()));
      // An end time of 0 or below prints as "never".
      return replace(result, "%expires%", record.getDateEnd() <= 0L ? "never" : date(record.getDateEnd()));
   }

   @NotNull
   public static final String withRecord(@NotNull CharSequence text, @NotNull PunishmentRecord record) {
      return withPunishment(text, record);
   }

   private static String date(long time) {
      // A new formatter is made per call, since SimpleDateFormat is not thread-safe. It uses the
      // JVM time zone, and a time of 0 or below gives "-".
      return time <= 0L ? "-" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
   }

   Placeholders() {
   }
}
