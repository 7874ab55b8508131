/*
 * Exposes the value of a Kotlin Lazy obtained from LazyHolder. getValueOf forwards to the private
 * getValue, and reading the Lazy runs its initialiser on first access.
 */
package welsara;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class ObjectHolder {
    private final Object getValue() {
        Lazy source = LazyHolder.source();
        ObjectHolder other = LazyHolder.INSTANCE;
        return source.getValue();
    }

    private ObjectHolder() {
    }

    public ObjectHolder(DefaultConstructorMarker syntheticMarker) {
        this();
    }

    public static final Object getValueOf(ObjectHolder holder) {
        return holder.getValue();
    }
}
