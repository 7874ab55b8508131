/*
 * Function object of one argument that zeroes an AtomicLong: invoke casts its argument to
 * AtomicLong, sets it to 0 and returns Kotlin's Unit. A single shared INSTANCE is built in the
 * static block after the name table is filled, because the constructor passes those names on to
 * FunctionReferenceImpl.
 */
package welsara;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AtomicLongResetter extends FunctionReferenceImpl implements ValueFormatter {
    protected static final AtomicLongResetter INSTANCE;
    private static String[] names;

    @Override
    public Object invoke(Object value) {
        this.reset((AtomicLong) value);
        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        names = new String[]{
                StringDecoder.decode("", 381762830),
                StringDecoder.decode("", 1083313709)
        };
    }

    static {
        // Must run before INSTANCE is created, since the constructor reads names[0] and names[1]
        // and would find a null array otherwise.
        initStrings();
        INSTANCE = new AtomicLongResetter();
    }

    AtomicLongResetter() {
        // Declares arity 1 with EmptyHolder2 as the owner, plus the name and signature strings.
        super(1, EmptyHolder2.class, names[0], names[1], 1);
    }

    public final void reset(@NotNull AtomicLong instance) {
        instance.set(0L);
    }
}
