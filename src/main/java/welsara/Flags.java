/*
 * Holds two fixed boolean settings, DEBUG set to true and ENABLED set to false, plus one INSTANCE
 * created in the static block.
 */
package welsara;

final class Flags {
    protected static final boolean ENABLED;
    protected static final boolean DEBUG;
    protected static final Flags INSTANCE;

    private Flags() {
    }

    static {
        DEBUG = true;
        ENABLED = false;
        INSTANCE = new Flags();
    }
}
