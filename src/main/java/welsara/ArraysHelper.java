package welsara;

// ArrayUtils under the name TabCompleteHelper uses.
final class ArraysHelper extends ArrayUtils {
}
