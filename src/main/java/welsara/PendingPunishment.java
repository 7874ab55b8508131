package welsara;

// The StringsKt facade (IntParserBase) under the name PunishmentManager uses.
final class PendingPunishment extends IntParserBase {
}
