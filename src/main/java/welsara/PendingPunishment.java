package welsara;

// The StringsKt facade (IntParserBase) under the name TemplateLoader uses.
final class PendingPunishment extends IntParserBase {
}
