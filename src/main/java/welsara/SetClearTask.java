/*
 * Zero-argument function reference bound to a Set as its receiver. call clears that set and
 * returns Kotlin's Unit.
 */
package welsara;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SetClearTask extends FunctionReferenceImpl implements CallAction {
    private static String[] names;

    @Override
    public Object call() {
        this.clearSet();
        return Unit.INSTANCE;
    }

    SetClearTask(Set set) {
        // The set becomes the bound receiver that clearSet casts back. The name table is filled in
        // the static block before any instance exists.
        super(0, set, Set.class, names[0], names[1], 0);
    }

    public final void clearSet() {
        ((Set)(this.receiver)).clear();
    }

    private static final void initStrings() {
        names = new String[]{
                StringDecoder.decode("", -1855393532),
                StringDecoder.decode("", -313557759)
        };
    }

    static {
        initStrings();
    }
}
