package welsara;

// ArrayUtils under the name ArgUtils uses.
final class ArrayAccess extends ArrayUtils {
}
