package welsara;

import java.io.Closeable;

// A database session (Settings2) as some callers name it.
interface Database extends Closeable {
   boolean isSkipped();
}
