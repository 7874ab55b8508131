/*
 * Builds small maps. computeHashCapacity sizes a hash map for an expected number of entries. The
 * other two helpers return immutable single-entry maps, one built from a Kotlin Pair and one from
 * the first entry of an existing map. Inputs and results are null-checked, with messages taken
 * from the string table.
 */
package welsara;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

class MapFactory extends MapFactoryBase {
    private static final int MAXIMUM_CAPACITY = 1073741824;
    private static String[] strings;

    static {
        initStrings();
    }

    // Initial hash map capacity that holds the given number of mappings without resizing.
    public static final int computeHashCapacity(int numberOfMappings) {
        if (numberOfMappings < 0) {
            // Negative counts pass through unchanged.
            return numberOfMappings;
        }
        if (numberOfMappings < 3) {
            // Counts from 0 to 2 get one extra slot; for example, 2 becomes 3.
            return numberOfMappings + 1;
        }
        if (numberOfMappings < MAXIMUM_CAPACITY) {
            // Divides by the 0.75 load factor and adds one, truncating; for example, 12 gives 12 /
            // 0.75 = 16, plus 1 = 17.
            return (int) (numberOfMappings / 0.75F + 1.0f);
        }
        // Counts at or above 2^30 get Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    public static final Map firstEntryAsMap(@NotNull Map map) {
        Preconditions.checkNotNullNamed((Object) map, strings[11]);
        // Takes the first entry in the map's iteration order; an empty map throws
        // NoSuchElementException, and any further entries are dropped.
        Map.Entry entry = (Map.Entry) map.entrySet()
                                                  .iterator()
                                                  .next();
        // The returned map is immutable.
        Map map3 = Collections.singletonMap(entry.getKey(), entry.getValue());
        Preconditions.checkNotNull(map3, strings[12]);
        return map3;
    }

    public static final Map singletonMapOf(@NotNull Pair span) {
        Preconditions.checkNotNullNamed(span, strings[0]);
        Map map = Collections.singletonMap(span.getFirst(), span.getSecond());
        Preconditions.checkNotNull(map, strings[1]);
        return map;
    }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", 1279288865),
            StringDecoder.decode("", 1811702797),
            StringDecoder.decode("", -433559937),
            StringDecoder.decode("", 477316781),
            StringDecoder.decode("", -120868045),
            StringDecoder.decode("", -2133866392),
            StringDecoder.decode("", 20899998),
            StringDecoder.decode("", -502517807),
            StringDecoder.decode("", -1744686862),
            StringDecoder.decode("", -730627679),
            StringDecoder.decode("", 1164651281),
            StringDecoder.decode("", 1102162988),
            StringDecoder.decode("", 2139156467),
        };
    }

}
