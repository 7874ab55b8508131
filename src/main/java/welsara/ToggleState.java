/*
 * Holds two mutable flags, enabled and silent, which start false unless they are passed to the
 * two-argument constructor.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ToggleState {
    private boolean enabled;
    /**
     * VaultHook sets this to true when a permission call fails with NoSuchMethodError.
     */
    private boolean silent;

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setSilent(final boolean silent) {
        this.silent = silent;
    }

    public ToggleState(final boolean enabled, final boolean silent, final int mask, final DefaultConstructorMarker marker) {
        // each set bit of the mask makes the matching parameter fall back to false
        this((mask & 0x1) == 0x0 && enabled, (mask & 0x2) == 0x0 && silent);
    }

    public final boolean getSilent() {
        return this.silent;
    }

    public ToggleState() {
        // Mask 3 sets both bits, so both flags become false whatever values are passed.
        this(false, false, 3, null);
    }

    public ToggleState(final boolean enabled, final boolean silent) {
        this.enabled = enabled;
        this.silent = silent;
    }
}
