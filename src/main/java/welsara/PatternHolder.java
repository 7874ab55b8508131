/*
 * Builds one shared PatternWrapper during class initialization from pieces in the decoded string
 * table. The static block fills the table, assembles the source text by concatenation, and wraps
 * it once. Users read the result through PATTERN.
 */
package welsara;

final class PatternHolder {
    protected static final PatternWrapper PATTERN;
    protected static final PatternHolder INSTANCE;
    private static String[] strings;

    private PatternHolder() {
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 48867122),
                StringDecoder.decode("", -1239323117),
                StringDecoder.decode("", -598962942),
                StringDecoder.decode("", -747908560),
                StringDecoder.decode("", 1401818858),
                StringDecoder.decode("", -269428851),
                StringDecoder.decode("", 1479580206),
                StringDecoder.decode("", 2115919947),
                StringDecoder.decode("", -489873517),
                StringDecoder.decode("", -1783138831),
                StringDecoder.decode("", -1978749865),
                StringDecoder.decode("", 839747143),
                StringDecoder.decode("", -263479235),
                StringDecoder.decode("", -1822964284),
                StringDecoder.decode("", -1931662862),
                StringDecoder.decode("", -278677228),
                StringDecoder.decode("", 1524312435)
        };
    }

    static {
        // The table must be filled before any piece below is read.
        initStrings();
        INSTANCE = new PatternHolder();
        // The pattern source is assembled from the decoded pieces
        String token = strings[0];
        String piece = strings[1];
        // prefixed is strings[2] followed by token. Both token and piece are reused several times
        // below.
        String prefixed = strings[2] + token;
        String group = strings[3] + piece + strings[4] + strings[5] + piece + strings[6] + piece + ')';
        // The leading '(' and the trailing ')' wrap the whole body in one group, and group is
        // nested inside it.
        String body = '(' + token + strings[7] + token + strings[8] + prefixed + strings[9] + strings[10] + token + strings[11] + prefixed + strings[12] + strings[13] + group + strings[14] + token + ')';
        String source = strings[15] + body + strings[16];
        // Built once per class load, so every reader gets the same wrapper.
        PATTERN = new PatternWrapper(source);
    }
}
