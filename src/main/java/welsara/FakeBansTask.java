package welsara;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FakeBansTask extends MessageSender {

   private final String[] args;

   @Override
   public void run() {
      RandomSource tally = new RandomSource(0L, 1, null);
      // args[1] to args[3] are count, days and maxDays. A missing one throws
      // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
      int count = Integer.parseInt(this.args[1]);
      int second = Integer.parseInt(this.args[2]);
      int third = Integer.parseInt(this.args[3]);
      List entries = (List) (new ArrayList(count));
      List extraEntries = (List) (new ArrayList(count));
      // Reasons get 15 to 40 letters; both lists are presized to count.
      this.getScheduler().schedule(
         new FakeBansStep(
            this,
            count,
            entries,
            tally,
            40,
            second,
            third,
            15,
            extraEntries
         )
      );
   }

   public FakeBansTask(@NotNull String[] args, @NotNull BukkitPlugin context) {
      super(context);
      this.args = args;
   }
}
