package welsara;

// The empty parent of ConstantsHolder (an empty Kotlin facade part).
class BaseConstants {
}
