package welsara;

final class ObjectHolder {
    private final Object getValue() {
        ValueSource source = LazyHolder.source();
        ObjectHolder other = LazyHolder.INSTANCE;
        return source.get();
    }

    private ObjectHolder() {
    }

    public ObjectHolder(SyntheticMarker syntheticMarker) {
        this();
    }

    public static final Object getValueOf(ObjectHolder holder) {
        return holder.getValue();
    }
}
