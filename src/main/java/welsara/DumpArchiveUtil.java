package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

// Commons Compress' DumpArchiveUtil (not public in the real jar) as RecordHeader uses it.
final class DumpArchiveUtil {
   /**
    * Four bytes from offset, least significant first, narrowed to int: bytes 01 00 00 00 give 1.
    */
   static final int readInt(byte[] buffer, int offset) {
      return (int) org.apache.commons.compress.utils.ByteUtils.fromLittleEndian(buffer, offset, 4);
   }

   /**
    * Decodes a copy of length bytes. Positions past the buffer end come out as zero bytes, as
    * copyOfRange pads.
    */
   static final String readString(Encoding encoding, byte[] buffer, int offset, int length) throws CharacterCodingException {
      return encoding.decode(Arrays.copyOfRange(buffer, offset, offset + length));
   }
}
