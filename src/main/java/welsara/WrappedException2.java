package welsara;

class WrappedException2 extends Exception {

	private static final long SERIAL_VERSION = 929872118275916521L;

	WrappedException2(Throwable cause) {
		super(cause);
	}

}
