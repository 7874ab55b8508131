package welsara;

// Placeholders under the name the commands call
final class TextFormatter extends Placeholders {
}
