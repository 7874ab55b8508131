package welsara;

// CloseUtils under the name UltraBansImporter uses.
final class ResourceUtils extends CloseUtils {
}
