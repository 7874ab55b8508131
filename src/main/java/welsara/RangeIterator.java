/*
 * Iterates an int progression from a start value to an inclusive end in fixed steps, upward or
 * downward according to the sign of the step.
 */
package welsara;

import java.util.NoSuchElementException;

public final class RangeIterator extends IntIterator {
    private final int end;
    private final int step;
    private int current;
    private boolean hasMore;

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        try {
            int n = this.current;
            // Only exact equality with the end stops the iteration, so the end must be reachable
            // by whole steps; for example, from 1 to 7 with step 3 yields 1, 4, 7.
            if (n == this.end) {
                // A call after the end has been emitted throws NoSuchElementException.
                if (!this.hasMore) throw new NoSuchElementException();
                this.hasMore = false;
            } else {
                this.current += this.step;
            }
            return n;
        } catch (Throwable e) {
            throw e;
        }
    }

    public RangeIterator(int from, int to, int step) {
        this.step = step;
        this.end = to;
        // The range is empty when the step points away from the end, for example from 5 to 1 with
        // step 1; current is then set to the end.
        this.hasMore = this.step > 0 ? from <= this.end : from >= this.end;
        this.current = this.hasMore ? from : this.end;
    }
}
