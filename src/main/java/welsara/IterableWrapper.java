/*
 * Adapts a Kotlin Sequence to a Java Iterable. Each iterator() call asks the sequence afresh, so
 * repeated passes work only if the sequence allows them.
 */
package welsara;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Iterable, KMappedMarker {
    protected final Sequence source;

    public IterableWrapper(Sequence source) {
        this.source = source;
    }

    @Override public Iterator iterator() { return this.source.iterator(); }
}
