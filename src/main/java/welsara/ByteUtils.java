package welsara;

import java.util.Arrays;

// Commons Compress' ZipUtil.copy: a copy of the array (null stays null).
final class ByteUtils {
   static final byte[] copyArray(byte[] from) {
      return from == null ? null : Arrays.copyOf(from, from.length);
   }
}
