/*
 * Represents a 16-bit value as stored in ZIP structures and converts it to and from two
 * little-endian bytes through the ByteUtils class of Apache Commons Compress. The value is fixed
 * at construction, and equals and hashCode use it alone.
 */
package welsara;

import java.io.Serializable;

import org.apache.commons.compress.utils.ByteUtils;

public final class ZipShort implements Cloneable, Serializable {
    private static final long SERIAL_VERSION = 1L;
    protected static final ZipShort ZERO = new ZipShort(0);
    private final int value;

    public ZipShort(int value) {
        // The value is not range-checked; anything outside 0 to 65535 loses its upper bits when
        // written to bytes.
        this.value = value;
    }

    @Override public int hashCode() { return this.value; }

    @Override public String toString() { return new StringBuilder().append("ZipShort value: ")
                                                                   .append(this.value)
                                                                   .toString(); }

    @Override public Object clone() {
        Object a;
        try {
            a = super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this wrap only covers a failure the superclass
            // could report.
            throw new RuntimeException((Throwable) e);
        }
        return a;
    }

    public int getValue() {
        return this.value;
    }

    public static final int getValueFrom(byte[] buffer, int offset) {
        // Reads the bytes at offset and offset + 1, low byte first; for example, {0x34, 0x12}
        // gives 0x1234, which is 4660. The result is always in the range 0 to 65535.
        return (int) ByteUtils.fromLittleEndian(buffer, offset, 2);
    }

    public ZipShort(byte[] buffer, int offset) {
        this.value = ZipShort.getValueFrom(buffer, offset);
    }

    public static final void putValue(int value, byte[] buf, int offset) {
        // Writes only the low 16 bits, low byte first, into buf[offset] and buf[offset + 1].
        ByteUtils.toLittleEndian(buf, value, offset, 2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ZipShort)) {
            return false;
        }
        return this.value == ((ZipShort) o).getValue();
    }

    public byte[] getBytes() {
        byte[] result = new byte[2];
        ZipShort.putValue(this.value, result, 0);
        return result;
    }

    public static final byte[] getBytesOf(int value) {
        byte[] result = new byte[2];
        ZipShort.putValue(value, result, 0);
        return result;
    }
}
