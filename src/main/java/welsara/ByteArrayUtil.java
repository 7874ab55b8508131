/*
 * Static byte-array checks: a zero-fill test for a prefix, an ASCII text match against a byte
 * region, and a general region comparison. The region comparison can treat zero padding as equal.
 */
package welsara;

import java.io.UnsupportedEncodingException;

class ByteArrayUtil {
    private static final int MAX_BYTE = 255;

    /**
     * Checks only the first length bytes. A length of 0 returns true, and a length past the array
     * end throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean isZeroFilled(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }

        return true;
    }

    public static final boolean matchesAscii(String text, byte[] value, int offset, int length) {
        byte[] bytes;
        try {
            // US-ASCII is a standard charset, so this catch does not fire in practice. Non-ASCII
            // characters become replacement bytes.
            bytes = text.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Padding is not allowed here, so the region length must equal the text's byte count
        // exactly.
        return regionMatches(bytes, 0, bytes.length, value, offset, length, false);
    }

    public static final boolean regionMatches(byte[] a, int aOffset, int aLength, byte[] b, int bOffset, int bLength, boolean allowFillEquals) {
        // Compares only the shared prefix first; a mismatch there fails whatever the lengths are.
        int common = aLength < bLength ? aLength : bLength;

        int index;
        for (index = 0; index < common; ++index) {
            if (a[aOffset + index] != b[bOffset + index]) {
                return false;
            }
        }

        if (aLength == bLength) {
            return true;
        } else if (!allowFillEquals) {
            return false;
        } else {
            // The longer region must be padded with zero bytes only
            int start;
            int end;
            if (aLength > bLength) {
                start = aOffset + bLength;
                end = aOffset + aLength;
                if (start < end) {
                    // Example: a = {1,2,0,0} with aLength 4, b = {1,2} with bLength 2 and padding
                    // allowed. The prefix matches, a[2] and a[3] are zero, so the loop returns
                    // true at index 3. If a[3] were 5, the loop would exit and return false.
                    for (index = start; a[index] == 0; ++index) {
                        if (index + 1 >= end) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                start = bOffset + aLength;
                end = bOffset + bLength;
                if (start < end) {
                    for (index = start; b[index] == 0; ++index) {
                        if (index + 1 >= end) {
                            return true;
                        }
                    }

                    return false;
                }
            }

            // Reached only when the computed tail range is empty.
            return true;
        }
    }
}
