package welsara;

// CloseUtils under the name DatabaseSetupTask uses.
final class ResourceCloser extends CloseUtils {
}
