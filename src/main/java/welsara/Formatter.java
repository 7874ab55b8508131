package welsara;

// Placeholders under the name EditPunishmentCommand calls
final class Formatter extends Placeholders {
}
