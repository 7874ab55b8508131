/*
 * Decodes bytes as one character per unsigned byte value, stopping at the first zero byte, e.g.
 * {72, 105, 0, 33} gives "Hi".
 */
package welsara;

final class NullTerminatedDecoder implements Encoding {
   @Override
   public String decode(byte[] buffer) {
      int len = buffer.length;
      StringBuilder sb = new StringBuilder(len);

      for (byte b : buffer) {
         if (b == 0) {
            break;
         }

         // Masking maps negative bytes to 128–255, e.g. -1 becomes character 255.
         sb.append((char)(b & 255));
      }

      return sb.toString();
   }
}
