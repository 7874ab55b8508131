package welsara;

// The StringsKt facade (IntParserBase) under the name Config, PlayerCommandListener, ResultSetUtil, ServerConnectListener and VaultHook use.
final class StringUtils extends IntParserBase {
}
