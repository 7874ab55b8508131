package welsara;

// CollectionUtils under the name ModeCommand uses.
final class SetUtils extends CollectionUtils {
}
