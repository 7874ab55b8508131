package welsara;

import java.util.Arrays;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipLong;

// Commons Compress' AbstractUnicodeExtraField: version 1, the CRC-32 of the plain name, then the UTF-8 name.
abstract class AbstractUnicodeExtraField implements ZipExtraField {
   private long nameCRC32;
   private byte[] unicodeName;
   private byte[] data;

   /**
    * Layout: byte 0 is version 1, bytes 1-4 hold the CRC in ZipLong's little-endian order, then
    * the name; a 3-byte name gives 8 bytes.
    */
   private final void assembleData() {
      if (this.unicodeName != null) {
         this.data = new byte[5 + this.unicodeName.length];
         this.data[0] = 1;
         System.arraycopy(ZipLong.getBytes(this.nameCRC32), 0, this.data, 1, 4);
         System.arraycopy(this.unicodeName, 0, this.data, 5, this.unicodeName.length);
      }
   }

   @Override
   public byte[] getCentralDirectoryData() {
      // Built lazily and cached until the next parse clears it.
      if (this.data == null) {
         this.assembleData();
      }
      // Returns a copy so callers cannot alter the cached bytes; null while no name is set.
      return this.data == null ? null : Arrays.copyOf(this.data, this.data.length);
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      if (this.data == null) {
         this.assembleData();
      }
      // Length 0 while no name is set.
      return new ZipShort(this.data != null ? this.data.length : 0);
   }

   @Override
   public byte[] getLocalFileDataData() {
      return this.getCentralDirectoryData();
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      return this.getCentralDirectoryLength();
   }

   @Override
   public void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException {
      // Five bytes cover the version and the CRC; the name itself may be empty.
      if (length < 5) {
         throw new ZipException("UniCode path extra data must have at least 5 bytes.");
      }
      int version = buffer[offset];
      if (version != 1) {
         throw new ZipException("Unsupported version [" + version + "] for UniCode path extra data.");
      }
      this.nameCRC32 = ZipLong.getValue(buffer, offset + 1);
      this.unicodeName = Arrays.copyOfRange(buffer, offset + 5, offset + length);
      // Clearing the cache makes the next getter rebuild from the parsed fields.
      this.data = null;
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
      this.parseFromLocalFileData(buffer, offset, length);
   }
}
