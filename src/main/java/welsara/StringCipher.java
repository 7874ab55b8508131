package welsara;

/** The same string table as {@link StringDecoder}, under the names some classes call. */
final class StringCipher {
    private StringCipher() { }

    public static String decode(String encoded, int key) {
        return StringDecoder.decode(encoded, key);
    }

    public static String decrypt(String encoded, int key) {
        return StringDecoder.decode(encoded, key);
    }
}
