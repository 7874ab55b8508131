package welsara;

// The stripped, empty parent of DefaultBridge (an empty Kotlin facade).
class StringHolder {
}
