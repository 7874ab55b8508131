/*
 * Turns bytes into text and back in six-bit groups: encode packs each three bytes into four
 * ALPHABET characters, pads a short final group with '=' and can add CRLF after every 76
 * characters, while decode maps characters back through IDKey and skips any it does not know. The
 * static initializer must call initStrings before ALPHABET is read from the strings array. Null or
 * empty input gives the shared empty arrays.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

class Base64Codec {
    private static final char[] ALPHABET;
    /**
     * Indexed by character code, this holds each ALPHABET character's position, -1 for characters
     * that decode skips, and 0 for '=' so that padding counts toward the group size.
     */
    private static final int[] IDKey;
    private static final byte[] EMPTY_BYTES;
    private static final char[] EMPTY_CHARS;
    private static String[] strings;

    static {
        initStrings();
        ALPHABET = strings[1].toCharArray();
        IDKey = new int[256];
        EMPTY_BYTES = new byte[0];
        EMPTY_CHARS = new char[0];
        Arrays.fill(Base64Codec.IDKey, -1);
        for (int i = 0, iS = Base64Codec.ALPHABET.length; i < iS; ++i) {
            Base64Codec.IDKey[Base64Codec.ALPHABET[i]] = i;
        }
        Base64Codec.IDKey['='] = 0;
    }

    public static String encodeToString(final byte[] data, final boolean lineBreaks) {
        return new String(encode(data, lineBreaks));
    }

    @Nullable
    public static byte[] decode(final String s) {
        final int length;
        if ((length = ((s != null) ? s.length() : 0)) == 0) {
            return Base64Codec.EMPTY_BYTES;
        }
        int illegal = 0;
        for (int i = 0; i < length; ++i) {
            if (Base64Codec.IDKey[s.charAt(i)] < 0) {
                ++illegal;
            }
        }
        // Only known characters form groups, so their count must divide by four; otherwise decode
        // returns null.
        if ((length - illegal) % 4 != 0) {
            return null;
        }
        int padding = 0;
        // walk back over the trailing padding, counting the '=' characters
        for (int end = length; end > 1 && Base64Codec.IDKey[s.charAt(--end)] <= 0; padding += ((s.charAt(end) == '=') ? 1 : 0)) {
        }
        // Every four counted characters carry three bytes, minus one byte per '='. For example, 8
        // counted characters ending in two '=' give 48 >> 3 = 6, less 2, so 4 bytes.
        final int byteCount = ((length - illegal) * 6 >> 3) - padding;
        final byte[] array = new byte[byteCount];
        for (int charIndex = 0, eIndex = 0; eIndex < byteCount; ) {
            int bits = 0;
            for (int j = 0; j < 4; ++j) {
                final int value;
                if ((value = Base64Codec.IDKey[s.charAt(charIndex++)]) >= 0) {
                    bits |= value << 18 - j * 6;
                } else {
                    // A skipped character fills no slot, so the same slot is retried with the next
                    // character.
                    --j;
                }
            }
            array[eIndex++] = (byte) (bits >> 16);
            // Stopping at byteCount keeps the zero bits contributed by '=' out of the result.
            if (eIndex < byteCount) {
                array[eIndex++] = (byte) (bits >> 8);
                if (eIndex < byteCount) {
                    array[eIndex++] = (byte) bits;
                }
            }
        }
        return array;
    }

    public static char[] encode(final byte[] array, final boolean lineBreaks) {
        final int length;
        if ((length = ((array != null) ? array.length : 0)) != 0) {
            final int evenLength = length / 3 * 3;
            // Rounds up to whole groups: five bytes give (4 / 3 + 1) << 2 = 8 characters, because
            // + binds tighter than <<.
            final int charCount = (length - 1) / 3 + 1 << 2;
            // Adds two characters for each CRLF between 76-character lines; 152 characters give
            // (151 / 76) << 1 = 2 extra.
            final int totalLength = charCount + (lineBreaks ? ((charCount - 1) / 76 << 1) : 0);
            final char[] array2 = new char[totalLength];
            for (int i = 0, j = 0, groups = 0; i < evenLength; ) {
                final int bits = (array[i++] & 0xFF) << 16 | (array[i++] & 0xFF) << 8 | (array[i++] & 0xFF);
                array2[j++] = Base64Codec.ALPHABET[bits >>> 18 & 0x3F];
                array2[j++] = Base64Codec.ALPHABET[bits >>> 12 & 0x3F];
                array2[j++] = Base64Codec.ALPHABET[bits >>> 6 & 0x3F];
                array2[j++] = Base64Codec.ALPHABET[bits & 0x3F];
                // line break after every 19 groups (76 characters)
                if (lineBreaks && ++groups == 19 && j < totalLength - 2) {
                    array2[j++] = '\r';
                    array2[j++] = '\n';
                    groups = 0;
                }
            }
            final int remainder = length - evenLength;
            if (remainder > 0) {
                // Leftover bytes sit at bits 10 to 17 and 2 to 9, so bits >> 12 yields the first
                // byte's top six bits and the next reads take the rest, zero-filled at the end.
                final int bits = ((array[evenLength] & 0xFF) << 10) | ((remainder == 2) ? ((array[length - 1] & 0xFF) << 2) : 0);
                array2[totalLength - 4] = Base64Codec.ALPHABET[bits >> 12];
                array2[totalLength - 3] = Base64Codec.ALPHABET[bits >>> 6 & 0x3F];
                // One leftover byte gives two '=' characters, and two leftover bytes give one.
                array2[totalLength - 2] = ((remainder == 2) ? Base64Codec.ALPHABET[bits & 0x3F] : '=');
                array2[totalLength - 1] = '=';
            }
            return array2;
        }
        return Base64Codec.EMPTY_CHARS;
    }

    private static final void initStrings() {
        Base64Codec.strings = new String[] { StringDecoder.decode("", 81732440), StringDecoder.decode("", -985424987) };
    }
}
