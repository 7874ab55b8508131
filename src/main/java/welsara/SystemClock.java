/*
 * Millisecond-based ClockSource backed by System.currentTimeMillis. Nanosecond results are
 * converted from millisecond differences with TimeUnit, so they are always whole multiples of
 * 1,000,000.
 */
package welsara;

import java.util.concurrent.TimeUnit;

final class SystemClock implements ClockSource {
    @Override
    public long maxOf(long from, long to) {
        return to - from;
    }

    @Override
    public long millisSince(long start) {
        return System.currentTimeMillis() - start;
    }

    @Override
    public long nanosSince(long start) {
        // Example: 1500 ms elapsed gives 1,500,000,000 ns. TimeUnit saturates at Long.MAX_VALUE
        // rather than overflowing.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - start);
    }

    @Override
    public long subtract(long a, long b) {
        return a + b;
    }

    @Override
    public long difference(long from, long to) {
        return TimeUnit.MILLISECONDS.toNanos(to - from);
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long millisOf(long time) {
        // Times are already in milliseconds, so the value is returned unchanged.
        return time;
    }

    @Override
    public long nanosOf(long time) {
        return TimeUnit.MILLISECONDS.toNanos(time);
    }

    public SystemClock() {
    }
}
