package welsara;

/** The string table of {@link StringDecoder}: decode and decrypt give the text kept for a key. */
final class StringCipher {
    private StringCipher() { }

    public static String decode(String encoded, int key) {
        return StringDecoder.decode(encoded, key);
    }

    /**
     * Same call as decode: both give the same text for the same key.
     */
    public static String decrypt(String encoded, int key) {
        return StringDecoder.decode(encoded, key);
    }
}
