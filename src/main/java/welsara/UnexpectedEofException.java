package welsara;

public class UnexpectedEofException extends BaseIOException {
    private static final long serialVersionUID2 = 1L;

    public UnexpectedEofException() {
        super("unexpected EOF");
    }
}
