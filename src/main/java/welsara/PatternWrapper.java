/*
 * Wraps a compiled Pattern so it can be serialized, and adds null-checked helpers for matching,
 * splitting and replacing. Each public method first checks its arguments with Preconditions, runs
 * the matching java.util.regex Matcher operation, then checks the result before returning it.
 * Messages for those checks come from a static string table, which must be filled before any
 * instance is built. When serialized, the wrapper is replaced by a SerializedPattern that holds
 * the regex source and its flags.
 */
package welsara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper class for {@link Pattern} that implements {@link java.io.Serializable} and provides some useful methods.
 */
public final class PatternWrapper implements Serializable {

    private final Pattern pattern;

    protected static final PatternCompanion singleton;

    private static String[] strings;

    static {
        // Must run before the companion is created and before any constructor runs, because the
        // constructors read messages from this table.
        initStrings();
        singleton = new PatternCompanion(null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                1033048377),
                StringDecoder.decode("",
                -123068123), StringDecoder.decode("", 830448087),
                StringDecoder.decode("", -501421332), StringDecoder.decode("", -25464782),
                StringDecoder.decode("",
                844046516), StringDecoder.decode("", -1848938362),
                StringDecoder.decode("",
                1024279524),
                StringDecoder.decode("",
                -64751423), StringDecoder.decode("", -867705832),
                StringDecoder.decode("",
                -1918419607), StringDecoder.decode("", 213099562),
                StringDecoder.decode("", 332980024),
                StringDecoder.decode("",
                -1189950320), StringDecoder.decode("", -979251757),
                StringDecoder.decode("", -1774121987),
                StringDecoder.decode("", -1715707922),
                StringDecoder.decode("", 1377600701),
                StringDecoder.decode("", 736070912),
                StringDecoder.decode("",
                -712004237), StringDecoder.decode("", -259426707),
                StringDecoder.decode("",
                -1278072721),
                StringDecoder.decode("",
                782451255),
                StringDecoder.decode("",
                1202888045),
                StringDecoder.decode("", -497528248),
                StringDecoder.decode("", 798268692),
                StringDecoder.decode("",
                2052180253), StringDecoder.decode("", 2046796056),
                StringDecoder.decode("", 1776239755),
                StringDecoder.decode("",
                848903978), StringDecoder.decode("", 399735967),
                StringDecoder.decode("", -1175371193),
                StringDecoder.decode("",
                570355459)};
    }

    public PatternWrapper(@NotNull String regex) {
        this(compile(regex));
    }

    // Checks the regex, compiles it and checks the result before delegating to the Pattern constructor
    private static Pattern compile(String regex) {
        Preconditions.checkNotNullNamed((Object) regex, strings[25]);
        // Throws PatternSyntaxException for an invalid regex, so no wrapper is built.
        Pattern pattern = Pattern.compile(regex);
        Preconditions.checkNotNull(pattern, strings[26]);
        return pattern;
    }


    public final boolean matches2(@NotNull CharSequence charSequence) {
        Preconditions.checkNotNullNamed(charSequence, strings[2]);
        // Requires the whole input to match, not just a part of it.
        return this.pattern.matcher(charSequence).matches();
    }


    /**
     * Java serialization calls this and writes the returned object in place of this wrapper,
     * keeping the source text and flags so that an equal pattern can be rebuilt.
     */
    private final Object writeReplace() {
        String pattern = this.pattern.pattern();
        Preconditions.checkNotNull(pattern, strings[23]);
        return new SerializedPattern(pattern, this.pattern.flags());
    }


    @Override
    public String toString() {
        String pattern = this.pattern.toString();
        Preconditions.checkNotNull(pattern, strings[22]);
        return pattern;
    }


    public final List split(@NotNull CharSequence charSequence, int i) {
        Preconditions.checkNotNullNamed(charSequence, strings[20]);
        // A negative limit is rejected; 0 means no limit.
        if (!(i >= 0)) {
            String str = strings[21] + i + '.';
            throw new IllegalArgumentException(str.toString());
        }
        Matcher matcher = this.pattern.matcher(charSequence);
        if (matcher.find()) {
            // A limit of 1 returns the whole input as its only element, even though a match
            // exists.
            if (i == 1) {
                return CollectionUtils.listOf(charSequence.toString());
            }
            // Capacity is the limit capped at 10, or 10 when there is no limit.
            ArrayList arrayList = new ArrayList(i > 0 ? RangeUtils.coerceAtMost(i, 10) : 10);
            int i2 = 0;
            // Once i3 pieces have been collected, the loop stops so that the rest can become the
            // last piece; with limit 0, i3 is -1 and the loop runs until matches run out.
            int i3 = i - 1;
            do {
                CharSequence charSequence2 = charSequence;
                int start = matcher.start();
                arrayList.add(charSequence2.subSequence(i2, start).toString());
                i2 = matcher.end();
                if (i3 < 0) {
                    continue;
                } else {
                    if (arrayList.size() == i3) {
                        break;
                    }
                }
            } while (matcher.find());
            // Adds the text after the last match consumed, which can be empty when the input ends
            // with a match.
            arrayList.add(charSequence.subSequence(i2, charSequence.length()).toString());
            return arrayList;
        }
        // With no match at all, the result is a one-element list holding the whole input.
        return CollectionUtils.listOf(charSequence.toString());
    }


    public final String replaceFirst(@NotNull CharSequence charSequence, @NotNull String str) {
        Preconditions.checkNotNullNamed(charSequence, strings[17]);
        Preconditions.checkNotNullNamed((Object) str, strings[18]);
        // As with Matcher, "$" and "\" in the replacement are read as group references and
        // escapes, not as literal text.
        String replaceFirst = this.pattern.matcher(charSequence).replaceFirst(str);
        Preconditions.checkNotNull(replaceFirst, strings[19]);
        return replaceFirst;
    }


    public final String replaceAll2(@NotNull CharSequence charSequence, @NotNull String str) {
        Preconditions.checkNotNullNamed(charSequence, strings[11]);
        Preconditions.checkNotNullNamed((Object) str, strings[12]);
        String replaceAll = this.pattern.matcher(charSequence).replaceAll(str);
        Preconditions.checkNotNull(replaceAll, strings[13]);
        return replaceAll;
    }

    /**
     * Returns the wrapped instance itself.
     */
    public final Pattern getPattern() {
        return this.pattern;
    }

    public PatternWrapper(@NotNull Pattern pattern) {
        // Rejects null here, so every method can use the pattern field without a null check.
        Preconditions.checkNotNullNamed(pattern, strings[24]);
        this.pattern = pattern;
    }
}
