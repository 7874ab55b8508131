package welsara;

// CloseUtils under the name BatImporter uses.
final class AutoCloseUtils extends CloseUtils {
}
