/*
 * Unchecked wrapper for pool setup failures; the message includes the cause's message, so cause
 * must not be null.
 */
package welsara;

public class PoolInitException extends RuntimeException {
   private static final long serialVersionUID = 929872118275916520L;

   public PoolInitException(Throwable cause) {
      super("Failed to initialize pool: " + cause.getMessage(), cause);
   }
}
