package welsara;

import java.io.Closeable;

// A database session (JdbcSession).
interface Database extends Closeable {
   /**
    * Closeable, so a session can be closed in try-with-resources.
    */
   boolean isSkipped();
}
