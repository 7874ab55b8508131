/*
 * Turns raw name bytes into a String with the configured charset, building a fresh decoder on each
 * call so that no decoder state is shared between calls.
 */
package welsara;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

// Commons Compress' NioZipEncoding: decodes with a charset, reporting bad input or replacing it with '?'.
final class CharsetEncoding implements Encoding {
   private final Charset charset;
   private final boolean useReplacement;

   CharsetEncoding(Charset charset, boolean useReplacement) {
      this.charset = charset;
      this.useReplacement = useReplacement;
   }

   @Override
   public String decode(byte[] data) throws CharacterCodingException {
      // REPORT makes a malformed or unmappable byte throw CharacterCodingException; REPLACE puts
      // "?" in its place, so a 0xFF byte under UTF-8 becomes "?".
      CodingErrorAction action = this.useReplacement ? CodingErrorAction.REPLACE : CodingErrorAction.REPORT;
      CharsetDecoder decoder = this.charset.newDecoder().onMalformedInput(action).onUnmappableCharacter(action);
      if (this.useReplacement) {
         decoder = decoder.replaceWith("?");
      }
      return decoder.decode(ByteBuffer.wrap(data)).toString();
   }
}
