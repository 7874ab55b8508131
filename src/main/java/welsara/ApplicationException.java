/*
 * Unchecked exception type, built either with no message or with a message that may be null.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class ApplicationException extends RuntimeException {
    public ApplicationException() {
    }

    public ApplicationException(@Nullable String message) {
        super(message);
    }
}
