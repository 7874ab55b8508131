package welsara;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

// The body of FakeBansTask ("/welsara fakebans <count> <days> <maxdays>"): stores `count` random punishments started within the last `days` days,
// half of them permanent, the others lasting up to `maxDays` days, with reasons of minReason..maxReason letters
final class FakeBansStep implements Runnable {
   private final FakeBansTask task;
   private final int count;
   private final List entries;
   private final RandomSource random;
   private final int maxReason;
   private final int days;
   private final int maxDays;
   private final int minReason;
   private final List uuids;

   FakeBansStep(@NotNull FakeBansTask task, int count, @NotNull List entries, @NotNull RandomSource random, int maxReason, int days, int maxDays, int minReason, @NotNull List uuids) {
      this.task = task;
      this.count = count;
      this.entries = entries;
      this.random = random;
      this.maxReason = maxReason;
      this.days = days;
      this.maxDays = maxDays;
      this.minReason = minReason;
      this.uuids = uuids;
   }

   @Override
   public void run() {
      PunishmentType[] types = PunishmentType.values();
      long now = System.currentTimeMillis();
      for (int i = 0; i < this.count; i++) {
         // Built from two random longs, so even the version and variant bits are random.
         String uuid = new UUID(this.random.nextLong(), this.random.nextLong()).toString();
         this.uuids.add(uuid);
         PunishmentType type = types[this.random.nextInt(types.length)];
         // Math.max keeps the bound at least 1 when days is zero or negative. 86400000 ms is one
         // day: an offset of 3 puts start 259,200,000 ms before now.
         long start = now - (long) this.random.nextInt(Math.max(1, this.days)) * 86400000L;
         // -1 marks a permanent punishment. With maxDays of 0 or less every record is permanent.
         // Otherwise a non-permanent one lasts at least one whole day.
         long end = this.maxDays <= 0 || this.random.nextBoolean() ? -1L : start + (1L + this.random.nextInt(this.maxDays)) * 86400000L;
         StringBuilder reason = new StringBuilder();
         // With FakeBansTask's values, minReason 15 and maxReason 40, the length bound is 26.
         int length = this.minReason + this.random.nextInt(this.maxReason - this.minReason + 1);
         while (reason.length() < length) {
            reason.append((char) ('a' + this.random.nextInt(26)));
         }
         // Each octet is 2 plus a value bounded by 252.
         String ip = (2 + this.random.nextInt(252)) + "." + (2 + this.random.nextInt(252)) + "." + (2 + this.random.nextInt(252)) + "." + (2 + this.random.nextInt(252));
         // The flag after the two falses is false only for kicks.
         this.entries.add(new PunishmentRecord(type, uuid, ip, reason.toString(), null, "Console", "*", null, start, end, (byte) -1, false, false,
            type != PunishmentType.KICK, 0L, 16384, null));
      }
      // All inserts run as one database job, after every record is built.
      this.task.getDatabase().execute((ValueFormatter) settings -> {
         try {
            for (Object entry : this.entries) {
               ((JdbcSession) settings).insert((PunishmentRecord) entry);
            }
         } catch (SQLException e) {
            // SQLException is rethrown unchecked because the job's invoke declares none.
            throw sneakyThrow(e);
         }
         return Unit.INSTANCE;
      });
      MessageSender.CHAT.handleChatMessage(this.task.getSender(), "§aStored " + this.count + " random punishments.");
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
