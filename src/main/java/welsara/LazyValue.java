package welsara;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings( "unchecked" )
final
class LazyValue extends Lambda implements CallAction {

    protected final Settings2 value;

    LazyValue(Settings2 v) {
        super(0);
        value = v;
    }

     @Override public final Object call() {return Settings2.runWithDefaults(value, ActionType.DEFERRED, null, true, 2, null);}
}
