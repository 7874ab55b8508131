package welsara;

final class Unconstructible {
    public Unconstructible(final SyntheticMarker constructorMarker) {
        this();
    }

    private Unconstructible() {
    }
}
