package welsara;

import java.io.Closeable;

// A database session (JdbcSession) as some callers name it.
interface Database extends Closeable {
   boolean isSkipped();
}
