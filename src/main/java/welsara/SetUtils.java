package welsara;

// CollectionUtils under the name LockdownCommand uses.
final class SetUtils extends CollectionUtils {
}
