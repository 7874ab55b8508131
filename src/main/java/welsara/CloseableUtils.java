package welsara;

// CloseUtils under the name PunishmentListCommand2, PunishmentLookupCommand and SyncCommand use.
final class CloseableUtils extends CloseUtils {
}
