/*
 * Class with no state or behaviour. Its public constructor only delegates to the private one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(DefaultConstructorMarker marker) {
        this();
    }
}
