package welsara;

// The StringsKt facade (IntParserBase) under the name Config, PlayerCommandListener, ResultSetUtil, BungeeLockdownListener and VaultHook use.
final class StringUtils extends IntParserBase {
}
