package welsara;

public final class AssertionFailure extends AssertionError {

}
