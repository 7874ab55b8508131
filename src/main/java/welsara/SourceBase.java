package welsara;

// The empty parent of SourceIterables (Kotlin's SequencesKt facade).
class SourceBase {
}
