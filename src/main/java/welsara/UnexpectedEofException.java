/*
 * BaseIOException subtype whose only constructor sets the fixed message "unexpected EOF".
 */
package welsara;

public class UnexpectedEofException extends BaseIOException {
    private static final long serialVersionUID = 1L;

    public UnexpectedEofException() {
        super("unexpected EOF");
    }
}
