package welsara;

import java.io.Closeable;

// A prepared statement with its parameters bound (ParameterStatement).
interface QueryResult extends Closeable {
}
