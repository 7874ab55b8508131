/*
 * Holds nothing; its public marker-taking constructor only forwards to the private one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class Unconstructible {
    public Unconstructible(final DefaultConstructorMarker constructorMarker) {
        this();
    }

    private Unconstructible() {
    }
}
