package welsara;

final class RadixIntParser extends IntParserBase {
}
