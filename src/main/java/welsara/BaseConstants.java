package welsara;

// The stripped, empty parent of ConstantsHolder (an empty Kotlin facade part).
class BaseConstants {
}
