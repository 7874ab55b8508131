package welsara;

final class UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(SyntheticMarker marker) {
        this();
    }
}
