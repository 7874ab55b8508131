/*
 * A zero-argument Kotlin lambda that holds a JdbcSession and, on each call, runs
 * JdbcSession.runWithDefaults on it with ActionType.DEFERRED and fixed remaining arguments.
 */
package welsara;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings( "unchecked" )
final
class LazyValue extends Lambda implements CallAction {

    protected final JdbcSession value;

    LazyValue(JdbcSession v) {
        // Arity 0 matches the no-argument call().
        super(0);
        value = v;
    }

     @Override public final Object call() {return JdbcSession.runWithDefaults(value, ActionType.DEFERRED, null, true, 2, null);}
}
