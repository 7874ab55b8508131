package welsara;

import java.io.Closeable;

import org.jetbrains.annotations.Nullable;

// A prepared request of a session (ParameterStatement).
interface QueryRequest extends Closeable {
   @Nullable
   String getSql();
}
