package welsara;

// The empty parent of DefaultBridge (an empty Kotlin facade).
class StringHolder {
}
