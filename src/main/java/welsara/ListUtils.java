package welsara;

// CollectionUtils under the name PatternWrapper uses.
final class ListUtils extends CollectionUtils {
}
