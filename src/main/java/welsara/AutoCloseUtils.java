package welsara;

// CloseUtils under the name PunishmentLoader uses.
final class AutoCloseUtils extends CloseUtils {
}
