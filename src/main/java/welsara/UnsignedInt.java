/*
 * Immutable wrapper that treats an int's 32 bits as an unsigned value. toString widens the bits to
 * a long, and compareTo uses unsigned ordering. equals and hashCode work on the raw bits. The
 * static helpers let callers apply the same rules to bare ints without boxing.
 */
package welsara;

public final class UnsignedInt implements Comparable {
    private final int value;
    protected static final int MIN_VALUE;
    protected static final int MAX_VALUE;
    protected static final int SIZE_BYTES;
    protected static final int SIZE_BITS;
    protected static final Unconstructible UNSIGNED_HELPER;

    private UnsignedInt(int value) {
        this.value = value;
    }

    public final int intValue() {
        return this.value;
    }

    public static final int toInt(int value) {
        return value;
    }

    public static final String toUnsignedString(int value) {
        // Masking the widened long keeps the low 32 bits. Example: -1 becomes 4294967295 and -2
        // becomes 4294967294.
        return String.valueOf((long) value & 4294967295L);
    }

    @Override
    public int compareTo(Object object) {
        // Comparing against anything other than an UnsignedInt throws ClassCastException.
        return this.compareValue(((UnsignedInt) object).intValue());
    }

    private static final int compareUnsigned(int a, int b) {
        // Unsigned ordering puts -1 (4294967295) above 1, where signed order would put it below.
        return UnsignedInts.compareUnsigned(a, b);
    }

    private final int compareValue(int other) {
        return compareUnsigned(this.value, other);
    }

    @Override
    public String toString() {
        return toUnsignedString(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return equalsValue(this.value, other);
    }

    public static final int of(int value) {
        return value;
    }

    public static final UnsignedInt valueOf(int value) {
        return new UnsignedInt(value);
    }

    @Override
    public int hashCode() {
        return of(this.value);
    }

    public static final boolean equalsValue(int value, Object other) {
        // Equal only to another UnsignedInt holding the same bits; a bare Integer never matches.
        return other instanceof UnsignedInt && value == ((UnsignedInt) other).intValue();
    }

    static {
        SIZE_BITS = 32;
        SIZE_BYTES = 4;
        // -1 has all 32 bits set, which is the unsigned maximum 4294967295.
        MAX_VALUE = -1;
        MIN_VALUE = 0;
        UNSIGNED_HELPER = new Unconstructible(null);
    }
}
