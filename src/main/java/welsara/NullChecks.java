package welsara;

// Kotlin Intrinsics as CharsetConstants and PatternWrapper name it.
final class NullChecks extends Preconditions {
}
