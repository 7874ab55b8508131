package welsara;

import java.nio.charset.CharacterCodingException;

// Commons Compress' ZipEncoding as the copies use it: turns the bytes of a name into text.
interface Encoding {
   String decode(byte[] data) throws CharacterCodingException;
}
