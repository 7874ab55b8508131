package welsara;

// CloseUtils under the name PunishmentHistoryCommand, CheckBanCommand and IpHistoryCommand use.
final class CloseableUtils extends CloseUtils {
}
