/*
 * Replaces every literal occurrence of one string inside another. It uses patterns compiled with
 * Pattern.LITERAL (0x10) and kept in the shared PatternCache map. replace accepts any objects and
 * converts them to text first.
 */
package welsara;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class RegexReplacer {
    private static String[] strings;

    static {
        initStrings();
    }

    public final String replace(@NotNull Object o, @NotNull Object o2, @Nullable Object o3) {
        return this.replaceAll3((CharSequence) o.toString(), o2.toString(), o3);
    }

    public RegexReplacer(DefaultConstructorMarker syntheticMarker) {
        this();
    }

    public final String replaceAll3(@NotNull CharSequence charSequence, @NotNull String string, @Nullable Object o) {
        Pattern pattern;
        String replaced;
        // When the search text does not occur, the input is returned as a string without building
        // or reusing a pattern.
        if (!StringUtils.contains(charSequence, string, false, 2, null)) return charSequence.toString();
        // A pattern already cached for this search text is reused; otherwise compilePattern builds
        // and stores a new one.
        pattern = (Pattern) PatternCache.map().get(string);
        if (pattern == null) {
            pattern = this.compilePattern(string);
        }
        replaced = pattern.matcher(charSequence)
                          .replaceAll(Matcher.quoteReplacement(String.valueOf(o)));
        Preconditions.checkNotNull(replaced, strings[0]);
        return replaced;
    }

    // Compiles the text as a literal pattern and caches it, dropping the cache once it grows past 512 entries.
    private final Pattern compilePattern(String regex) {
        Pattern pattern;
        pattern = Pattern.compile(regex, 0x10);
        Map pc = PatternCache.map();
        if (pc.size() > 512) {
            pc.clear();
        }
        pc.put(regex, pattern);
        Preconditions.checkNotNull(pattern, strings[1]);
        return pattern;
    }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", -261137056),
            StringDecoder.decode("", 698888537),
        };
    }

    private RegexReplacer() {
    }
}
