/*
 * Provides one shared, immutable Set with no elements, reached through INSTANCE. Queries answer as
 * an empty set would, and every mutator throws UnsupportedOperationException. Deserialization
 * resolves back to the same object, so it stays one of a kind.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * EmptySet implements Set, but represents an empty set because it contains no elements.<br>
 * This class implements all the methods defined by {@link java.util.Set}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmptySet implements Set, Serializable, KMappedMarker {
    // Shared singleton; the private constructor and readResolve together keep it the only
    // instance.
    protected static final EmptySet INSTANCE = new EmptySet();

    private static final long serialVersionUID = 3406603774387020532L;

    private EmptySet() {
        super();
    }

    @Override
    public Iterator iterator() {
        return (Iterator) EmptyIterator.INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean contains(final Object o) {
        // In effect returns false for every argument: null fails the instanceof test, and
        // java.lang.Void has no ordinary instances, so containsNull is not reached in normal use.
        return o instanceof Void && containsNull((Void) o);
    }

    public boolean containsNull(@NotNull final Void oNullable) {
        Preconditions.checkNotNullNamed(oNullable, strings[1]);
        return false;
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int getSize() {
        return 0;
    }

    // True only when the argument is itself empty; a null argument is rejected first.
    @Override
    public boolean containsAll(@NotNull final Collection collection) {
        Preconditions.checkNotNullNamed(collection, strings[2]);
        return collection.isEmpty();
    }

    // Equal to any empty Set, whatever its class, as the Set contract requires.
    @Override
    public boolean equals(@Nullable final Object object) {
        return object instanceof Set && ((Set) object).isEmpty();
    }

    // Zero matches the Set contract, where the hash is the sum of element hashes and there are
    // none.
    @Override
    public int hashCode() {
        return 0;
    }

    // Mutators throw even when the call would change nothing, such as clear on an empty set.
    @Override
    public boolean add(final Object o) {
        throw new UnsupportedOperationException(strings[9]);
    }

    @Override
    public boolean addAll(final Collection c) {
        throw new UnsupportedOperationException(strings[4]);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(strings[5]);
    }

    @Override
    public boolean removeAll(final Collection c) {
        throw new UnsupportedOperationException(strings[7]);
    }

    @Override
    public boolean retainAll(final Collection c) {
        throw new UnsupportedOperationException(strings[8]);
    }

    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException(strings[6]);
    }

    // Both toArray forms delegate to the Kotlin runtime helper, which builds the result from size
    // and iterator.
    @Override
    public Object[] toArray(final Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    // Swaps any deserialized copy for INSTANCE, so identity comparisons still hold after a round
    // trip.
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return strings[0];
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1647368317), StringDecoder.decode("", 1567755209), StringDecoder.decode("", 729446499), StringDecoder.decode("", 909105799), StringDecoder.decode("", -6245402), StringDecoder.decode("", -986450020), StringDecoder.decode("", 2073635503), StringDecoder.decode("", -981119619), StringDecoder.decode("", 984172229), StringDecoder.decode("", -1229218403)};
    }

    static {
        initStrings();
    }
}
