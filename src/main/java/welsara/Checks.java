package welsara;

// Kotlin Intrinsics as LineReader, MapFactory and RegexReplacer name it.
final class Checks extends Preconditions {
}
