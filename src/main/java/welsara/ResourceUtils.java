package welsara;

// CloseUtils under the name DatabaseBanLoader uses.
final class ResourceUtils extends CloseUtils {
}
