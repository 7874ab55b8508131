/*
 * An archive exception whose message names the type that cannot stream, with that name also kept
 * in typeName.
 */
package welsara;

import org.apache.commons.compress.archivers.ArchiveException;

public class StreamingUnsupportedException extends ArchiveException {
   private static final long SERIAL_VERSION = 1L;
   private final String typeName;

   public StreamingUnsupportedException(String typeName) {
      super("The " + typeName + " doesn't support streaming.");
      this.typeName = typeName;
   }
}
