package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.IntRange;

/**
 * Iterator over the segments that a splitter produces from its input sequence.
 */
public final class SplitIterator implements Iterator, KMappedMarker {
    protected final CharSequenceIterable splitter;

    /*
     * -1 until the next segment is computed, 0 when exhausted, 1 when a segment is ready
     */
    private int state;

    private int offset;
    private int nextIndex;
    private IntRange current;
    private int matchCount;

    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Returns {@code true} if the iteration has more elements. (In other words, returns
     * {@code true} if {@link #nextSegment} would return an element rather
     * than throwing an exception.)
     *
     * @return {@code true} if the iteration has more elements
     */
    @Override
    public boolean hasNext() {
        if (state == -1) advance();
        return state == 1;
    }

    /**
     * Returns the next segment in the iteration.
     *
     * @return the next segment in the iteration.
     */
    public IntRange nextSegment() {
        if (state == -1) advance();
        if (state == 0) throw new NoSuchElementException();

        IntRange current = this.current;
        if (current == null) throw new NullPointerException(strings[0]);

        IntRange segment = current;
        this.current = null;
        state = -1;
        return segment;
    }

    /**
     * Removing is not supported by this iterator.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException(strings[1]);
    }

    SplitIterator(CharSequenceIterable splitter) {
        this.splitter = splitter;
        this.state = -1;
        this.offset = RangeUtils.coerceIn(CharSequenceIterable.getStartIndex(splitter), 0, CharSequenceIterable.getText(splitter).length());
        this.nextIndex = this.offset;
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1321064371),
                StringDecoder.decode("",
                1713712418)};
    }

    private void advance() {
        if (nextIndex < 0) {
            state = 0;
            current = null;
            return;
        }

        if (CharSequenceIterable.getEndIndex(splitter) > 0 && ++matchCount >= CharSequenceIterable.getEndIndex(splitter) || nextIndex > CharSequenceIterable.getText(splitter).length()) {
            current = new IntRange(offset, StringUtils.lastIndex(CharSequenceIterable.getText(splitter)));
            nextIndex = -1;
        } else {
            Pair found = (Pair) CharSequenceIterable.getBounds(splitter).invoke(CharSequenceIterable.getText(splitter), nextIndex);
            if (found == null) {
                current = new IntRange(offset, StringUtils.lastIndex(CharSequenceIterable.getText(splitter)));
                nextIndex = -1;
            } else {
                int start = ((Number) found.getFirst()).intValue();
                int end = ((Number) found.getSecond()).intValue();
                current = RangeUtils.until(offset, start);
                offset = start + end;
                // an empty match moves the search one position further
                nextIndex = offset + (end == 0 ? 1 : 0);
            }
        }
        state = 1;
    }

    @Override
    public Object next() {
        return nextSegment();
    }
}
