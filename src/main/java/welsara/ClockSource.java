/*
 * Wraps one shared clock, built by ClockSourceFactory when the interface first loads, behind
 * static helpers that forward each call to it. format renders the gap between two readings as
 * whole units, from days down to nanoseconds.
 */
package welsara;

import java.util.concurrent.TimeUnit;

interface ClockSource {
    ClockSource INSTANCE = ClockSourceFactory.create();
    TimeUnit[] UNITS = {TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS,
            TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS};
    /**
     * Indexed by TimeUnit.ordinal(), not by position in UNITS, so the first entry labels
     * NANOSECONDS and the last labels DAYS.
     */
    String[] UNIT_NAMES = {"", "", "", "", "", "", ""};

    long difference(long start, long end);

    /**
     * Treats difference() as nanoseconds. It writes a leading minus when the gap is negative, then
     * goes through the units from largest to smallest. For each unit with a nonzero count it
     * appends the count and subtracts that many nanoseconds. For example, 90,000,000,000 ns yields
     * 1 minute, then 30 seconds, and a zero gap yields no digits.
     */
    default String format(long start, long end) {
        long diff = this.difference(start, end);
        StringBuilder builder = new StringBuilder(diff < 0L ? "-" : "");
        diff = Math.abs(diff);
        TimeUnit[] units = UNITS;
        int index = 0;

        for (int length = units.length; index < length; ++index) {
            TimeUnit unit = units[index];
            long converted = unit.convert(diff, TimeUnit.NANOSECONDS);
            if (converted > 0L) {
                builder.append(converted).append(UNIT_NAMES[unit.ordinal()]);
                diff -= TimeUnit.NANOSECONDS.convert(converted, unit);
            }
        }

        return builder.toString();
    }

    long currentTime();

    static long toNanos(long a) {
        return INSTANCE.nanosOf(a);
    }

    static long minus(long a, long b) {
        return INSTANCE.subtract(a, b);
    }

    long millisOf(long value);

    static long toMillis(long a) {
        return INSTANCE.millisOf(a);
    }

    long subtract(long a, long b);

    static long max(long a, long b) {
        return INSTANCE.maxOf(a, b);
    }

    long nanosOf(long value);

    static long now() {
        return INSTANCE.currentTime();
    }

    static String formatDuration(long a, long b) {
        return INSTANCE.format(a, b);
    }

    long maxOf(long a, long b);

    long millisSince(long start);

    long nanosSince(long start);
}
