package welsara;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, ResettableIterator {
    protected final Source source;

    public IterableWrapper(Source source) {
        this.source = source;
    }

    @Override public Iterator iterator() { return this.source.iterator(); }
}
