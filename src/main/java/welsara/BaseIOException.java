/*
 * Checked IOException base type, with a constructor that attaches a cause to the message.
 */
package welsara;

import java.io.IOException;

public class BaseIOException extends IOException {
    private static final long VERSION = 1L;

    public BaseIOException() {
    }

    public BaseIOException(String message, Throwable cause) {
        super(message);
        // IOException(String) takes no cause, so the cause is attached afterwards through
        // initCause.
        this.initCause(cause);
    }

    public BaseIOException(String message) {
        super(message);
    }
}
