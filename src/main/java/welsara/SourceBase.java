package welsara;

// The stripped, empty parent of SourceIterables (Kotlin's SequencesKt facade).
class SourceBase {
}
