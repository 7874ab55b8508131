package welsara;

// ArrayUtils under the name Config uses.
final class ArrayHelper extends ArrayUtils {
}
