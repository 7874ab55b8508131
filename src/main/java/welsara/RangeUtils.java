package welsara;

/**
 * Adds nothing; callers reach the inherited static functions through this name.
 */
final class RangeUtils extends RangeFunctions {
}
