package welsara;

// Commons Compress' UnparseableExtraFieldBehavior, the parent of ZipReader (nothing calls its member).
interface UnparseableExtraFieldBehavior {
}
