package welsara;

// Placeholders under the name CheckWarnCommand calls
final class Formatter extends Placeholders {
}
