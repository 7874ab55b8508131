/*
 * Base for iterators over primitive ints. Subclasses supply nextInt, and next boxes each value
 * through nextBoxed so the class also works as a plain Iterator. Removal always throws, with the
 * message held in strings[0].
 */
package welsara;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

abstract class IntIterator implements Iterator, KMappedMarker {
    private static String[] strings;

    static {
        initStrings();
    }

    public abstract int nextInt();

    @Override public void remove() {
        throw new UnsupportedOperationException(IntIterator.strings[0]);
    }

    @Override public Object next() { return this.nextBoxed(); }

    public final Integer nextBoxed() { return Integer.valueOf(this.nextInt()); }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", -856289783),
        };
    }

    public IntIterator() {
    }
}
