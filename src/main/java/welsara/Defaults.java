package welsara;

/**
 * Package-private default declarations.
 */
class Defaults {
    public Defaults() {

    }

    protected static String label = "";
}
