package welsara;

// ArrayUtils under the name Config uses.
final class Lists extends ArrayUtils {
}
