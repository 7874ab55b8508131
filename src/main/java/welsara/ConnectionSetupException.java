/*
 * Checked exception that carries only an underlying cause, which it passes to the Exception
 * constructor.
 */
package welsara;

class ConnectionSetupException extends Exception {

	private static final long SERIAL_VERSION = 929872118275916521L;

	ConnectionSetupException(Throwable cause) {
		super(cause);
	}

}
