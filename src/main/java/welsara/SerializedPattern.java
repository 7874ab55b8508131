package welsara;

import java.io.Serializable;
import java.util.regex.Pattern;

// The serialized form of a PatternWrapper (Regex.Serialized): pattern text and flags, compiled again on reading.
final class SerializedPattern implements Serializable {
   private static final long serialVersionUID = 0L;
   private final String pattern;
   private final int flags;

   SerializedPattern(String pattern, int flags) {
      this.pattern = pattern;
      this.flags = flags;
   }

   /**
    * Java serialization returns this result in place of the holder, so readers get a
    * PatternWrapper compiled again from the stored text and flags.
    */
   private final Object readResolve() {
      return new PatternWrapper(Pattern.compile(this.pattern, this.flags));
   }
}
