package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the segments that a splitter produces from its input sequence.
 */
public final class SplitIterator implements Iterator, ResettableIterator {
    protected final CharSequenceIterable splitter;

    /*
     * -1 until the next segment is computed, 0 when exhausted, 1 when a segment is ready
     */
    private int state;

    private int offset;
    private int nextIndex;
    private Segment current;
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
    public Segment nextSegment() {
        if (state == -1) advance();
        if (state == 0) throw new NoSuchElementException();

        Segment current = this.current;
        if (current == null) throw new NullPointerException(strings[0]);

        Segment segment = current;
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
        this.offset = NoopSubclass.coerceIn(CharSequenceIterable.getStartIndex(splitter), 0, CharSequenceIterable.getText(splitter).length());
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
            current = new Segment(offset, RadixIntParser.lastIndex(CharSequenceIterable.getText(splitter)));
            nextIndex = -1;
        } else {
            Span found = (Span) CharSequenceIterable.getBounds(splitter).invoke(CharSequenceIterable.getText(splitter), nextIndex);
            if (found == null) {
                current = new Segment(offset, RadixIntParser.lastIndex(CharSequenceIterable.getText(splitter)));
                nextIndex = -1;
            } else {
                Span span = found;
                int start = ((Number) span.getFirst()).intValue();
                int end = ((Number) span.getSecond()).intValue();
                current = NoopSubclass.until(offset, start);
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
