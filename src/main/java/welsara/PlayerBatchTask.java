package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// One worker of RandomPlayerGenerator: records the fake players' joins batch by batch; the worker finishing the last batch tells the sender
final class PlayerBatchTask implements Runnable {
   private final RandomPlayerGenerator generator;
   private final int batchSize;
   private final List players;
   private final SharedState state;
   private final Sender sender;

   PlayerBatchTask(@NotNull RandomPlayerGenerator generator, int batchSize, @NotNull List players, @NotNull RandomSource random,
                   @NotNull BungeeServerSwitchListener listener, @NotNull SharedState state, @NotNull Sender sender) {
      this.generator = generator;
      this.batchSize = batchSize;
      this.players = players;
      this.state = state;
      this.sender = sender;
   }

   @Override
   public void run() {
      int size = this.players.size();
      int from;
      // getAndAdd hands each batch to exactly one worker. Example: size 250 and batch 100 give
      // 0-100, 100-200 and 200-250, and the next claim of 300 ends the loop.
      while ((from = this.state.next.getAndAdd(this.batchSize)) < size) {
         int to = Math.min(size, from + this.batchSize);
         for (Object element : this.players.subList(from, to)) {
            FakePlayer player = (FakePlayer) element;
            new ConnectionTask(this.generator.getContext(), player.getName(), player.getUuid(), player.getIp()).run();
         }
         // Only the worker whose total reaches size sends the message, so it is sent once.
         if (this.state.done.addAndGet(to - from) == size) {
            this.generator.sendMessage(this.sender, "§aRecorded " + size + " fake players in " + (System.currentTimeMillis() - this.state.startedAt) + " ms.");
         }
      }
   }
}
