package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// RegexReplacer's compiled patterns by their literal text (RegexReplacer clears it past 512 entries).
final class PatternCache {
   private static final Map MAP = new ConcurrentHashMap();

   public static final Map map() {
      return MAP;
   }
}
