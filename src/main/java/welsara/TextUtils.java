package welsara;

// The StringsKt facade (IntParserBase) under the name ChatHandler uses.
final class TextUtils extends IntParserBase {
}
