/*
 * Holds the fields of one ARJ local file header as plain protected fields and does no parsing
 * itself. It provides value equality, a debug string and a hash for the header. Equality covers
 * every field, while the hash reads only name; equal headers therefore still hash alike, because
 * they must share a name.
 */
package welsara;

import java.util.Arrays;
import java.util.Objects;

/**
 * Fields are set directly by code in the same package or by subclasses; nothing here checks or
 * defaults them except the null start of extendedHeaders.
 */
class ArjLocalFileHeader {
    
    protected int archiverVersionNumber;
    protected int minVersionToExtract;
    protected int hostOS;
    protected int arjFlags;
    protected int method;
    protected int fileType;
    protected int reserved;
    protected int dateTimeModified;
    protected long compressedSize;
    protected long originalSize;
    protected long originalCrc32;
    protected int fileSpecPosition;
    protected int fileAccessMode;
    protected int firstChapter;
    protected int lastChapter;
    protected int extendedFilePosition;
    protected int dateTimeAccessed;
    protected int dateTimeCreated;
    protected int originalSizeEvenForVolumes;
    protected String name;
    protected String comment;
    /**
     * Starts as null; equals treats two null arrays as equal, and a null array and a non-null
     * array as different.
     */
    protected byte[][] extendedHeaders = null;
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes instead of using instanceof means a subclass instance never
		// equals a base-class instance, even when every field matches.
		if (this.getClass() != obj.getClass())
			return false;
		ArjLocalFileHeader that = (ArjLocalFileHeader) obj;
		// Numeric fields compare by value, and name and comment go through the null-safe
		// Objects.equals. extendedHeaders goes through Arrays.deepEquals, so the byte contents of
		// each inner array count, not array identity.
		return archiverVersionNumber == that.archiverVersionNumber
			&& minVersionToExtract == that.minVersionToExtract
			&& hostOS == that.hostOS && arjFlags == that.arjFlags
			&& method == that.method && fileType == that.fileType
			&& reserved == that.reserved && dateTimeModified == that.dateTimeModified
			&& compressedSize == that.compressedSize
			&& originalSize == that.originalSize
			&& originalCrc32 == that.originalCrc32
			&& fileSpecPosition == that.fileSpecPosition
			&& fileAccessMode == that.fileAccessMode
			&& firstChapter == that.firstChapter
			&& lastChapter == that.lastChapter
			&& extendedFilePosition == that.extendedFilePosition
			&& dateTimeAccessed == that.dateTimeAccessed
			&& dateTimeCreated == that.dateTimeCreated
			&& originalSizeEvenForVolumes == that.originalSizeEvenForVolumes
			&& Objects.equals(name, that.name)
			&& Objects.equals(comment, that.comment)
			&& Arrays.deepEquals(extendedHeaders, that.extendedHeaders);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The label reads LocalFileHeader rather than the class name, and the fields follow in
		// declaration order.
		builder.append("LocalFileHeader [archiverVersionNumber=");
		builder.append(archiverVersionNumber);
		builder.append(", minVersionToExtract=");
		builder.append(minVersionToExtract);
		builder.append(", hostOS=");
		builder.append(hostOS);
		builder.append(", arjFlags=");
		builder.append(arjFlags);
		builder.append(", method=");
		builder.append(method);
		builder.append(", fileType=");
		builder.append(fileType);
		builder.append(", reserved=");
		builder.append(reserved);
		builder.append(", dateTimeModified=");
		builder.append(dateTimeModified);
		builder.append(", compressedSize=");
		builder.append(compressedSize);
		builder.append(", originalSize=");
		builder.append(originalSize);
		builder.append(", originalCrc32=");
		builder.append(originalCrc32);
		builder.append(", fileSpecPosition=");
		builder.append(fileSpecPosition);
		builder.append(", fileAccessMode=");
		builder.append(fileAccessMode);
		builder.append(", firstChapter=");
		builder.append(firstChapter);
		builder.append(", lastChapter=");
		builder.append(lastChapter);
		builder.append(", extendedFilePosition=");
		builder.append(extendedFilePosition);
		builder.append(", dateTimeAccessed=");
		builder.append(dateTimeAccessed);
		builder.append(", dateTimeCreated=");
		builder.append(dateTimeCreated);
		builder.append(", originalSizeEvenForVolumes=");
		builder.append(originalSizeEvenForVolumes);
		builder.append(", name=");
		builder.append(name);
		builder.append(", comment=");
		builder.append(comment);
		builder.append(", extendedHeaders=");
		// Arrays.toString goes only one level deep, so each inner byte array prints as its default
		// object string rather than as its bytes.
		builder.append(Arrays.toString(extendedHeaders));
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// Hashing only name stays consistent with equals, since equal headers have equal names;
		// headers that differ only in other fields share a hash. A null name hashes to 0.
		return name == null ? 0 : name.hashCode();
	}
}
