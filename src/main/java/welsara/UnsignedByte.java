/*
 * Holds a byte read as an unsigned value from 0 to 255. Equality and hashCode use the raw byte,
 * while ordering and toString mask it with 0xff. So byte -1 prints as "255" and sorts above byte
 * 127.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {
    private final byte value;
    protected static final byte MIN_VALUE = 0;
    /**
     * Bit pattern 0xff, which is the unsigned maximum, 255.
     */
    protected static final byte MAX_VALUE = -1;
    protected static final int SIZE_BITS = 8;
    protected static final int ONE = 1;
    protected static final ConstantHolder HELPER = new ConstantHolder(null);

    public final byte getValue() {
        return this.value;
    }

    private final int compareWith(byte other) {
        return compare(this.value, other);
    }

    private UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        return hashOf(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return equalsValue(this.value, other);
    }

    @Override
    public String toString() {
        return toUnsignedString(this.value);
    }

    public static final boolean equalsValue(byte value, Object other) {
        if (other instanceof UnsignedByte && value == ((UnsignedByte) other).getValue()) {
            return true;
        }
        return false;
    }

    public static final UnsignedByte valueOf(byte value) {
        return new UnsignedByte(value);
    }

    public static final String toUnsignedString(byte value) {
        return String.valueOf(value & 0xff);
    }

    /**
     * Returns the signed byte, so values 128 to 255 hash to negative numbers; this stays
     * consistent with equals, which also compares raw bytes.
     */
    public static final int hashOf(byte value) {
        return value;
    }

    // Compares both bytes as unsigned values
    private static final int compare(byte first, byte second) {
        return Intrinsics.compare(first & 0xff, second & 0xff);
    }

    public static final byte of(byte value) {
        return value;
    }

    /**
     * Casts without a check, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareWith(((UnsignedByte) other).getValue());
    }
}
