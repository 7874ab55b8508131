package welsara;

// CloseUtils under the name DatabaseSetupTask uses.
final class StreamCloser extends CloseUtils {
}
