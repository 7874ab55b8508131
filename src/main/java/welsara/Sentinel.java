package welsara;

final class Sentinel {
    protected static final Sentinel INSTANCE;

    static {
        INSTANCE = new Sentinel();
    }

    private Sentinel() {
    }
}
