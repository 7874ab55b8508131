/*
 * Lazy Kotlin Sequence over a CharSequence, bounded by startIndex and endIndex and paired with a
 * two-argument bounds function. Each iterator() call builds a fresh SplitIterator over this
 * object, so the sequence can be walked more than once. The static getters expose the private
 * fields to code outside the class.
 */
package welsara;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

final class CharSequenceIterable implements Sequence {
    private final CharSequence text;
    private final int startIndex;
    private final int endIndex;
    private final Function2 bounds;
    private static String[] strings;

    @Override
    public Iterator iterator() {
        // A new iterator on each call, so separate walks share no position.
        return new SplitIterator(this);
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -1318069793),
                StringDecoder.decode("", 2716690)
        };
    }

    public static final Function2 getBounds(CharSequenceIterable iterable) {
        return iterable.bounds;
    }

    public static final int getEndIndex(CharSequenceIterable iterable) {
        return iterable.endIndex;
    }

    public static final int getStartIndex(CharSequenceIterable iterable) {
        return iterable.startIndex;
    }

    public static final CharSequence getText(CharSequenceIterable iterable) {
        return iterable.text;
    }

    public CharSequenceIterable(@NotNull CharSequence text, int startIndex, int endIndex, @NotNull Function2 bounds) {
        // Only text and bounds are null-checked, using the names in the strings table. The two
        // indices are stored without any range check.
        Preconditions.checkNotNullNamed(text, strings[0]);
        Preconditions.checkNotNullNamed(bounds, strings[1]);
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.bounds = bounds;
    }

    static {
        // Fills the name table before any constructor can run, since the constructor reads it.
        initStrings();
    }
}
