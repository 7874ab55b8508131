/*
 * Resolves encoding names to Encoding objects and flags UTF-8. Unknown names fall back to the JVM
 * default charset. DEFAULT_CHARSET is built once from "UTF8" during class initialization.
 */
package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

abstract class CharsetUtil {
    protected static final String ENCODING_NAME;
    protected static final Encoding DEFAULT_CHARSET;

    static final boolean isUtf8Name(String name) {
        // A null name is judged by the JVM default charset's name instead.
        if (name == null) {
            name = Charset.defaultCharset().name();
        }

        if (StandardCharsets.UTF_8.name().equalsIgnoreCase(name)) {
            return true;
        }
        // Names are matched case-insensitively against the canonical UTF-8 name and then each of
        // its aliases.
        for (String alias : StandardCharsets.UTF_8.aliases()) {
            if (alias.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static final Encoding charsetFor(String encodingName) {
        Charset charset = Charset.defaultCharset();
        if (encodingName != null) {
            try {
                charset = Charset.forName(encodingName);
            } catch (UnsupportedCharsetException e) {
            }
        }

        // The UTF-8 flag is computed from the resolved charset's canonical name, not from the name
        // passed in.
        boolean isUtf8 = isUtf8Name(charset.name());
        return new CharsetEncoding(charset, isUtf8);
    }

    static {
        ENCODING_NAME = "UTF8";
        DEFAULT_CHARSET = charsetFor("UTF8");
    }
}
