package welsara;

// The parent of ReasonStringTable (Kotlin's StringsKt facade), closing the chain down to SimpleStub.
class BaseStringTable extends SimpleStub {
}
