package welsara;

import java.util.concurrent.atomic.AtomicInteger;

// Progress shared by the PlayerBatchTask workers of one RandomPlayerGenerator run
final class SharedState {
   final AtomicInteger next = new AtomicInteger();
   final AtomicInteger done = new AtomicInteger();
   final long startedAt = System.currentTimeMillis();
}
