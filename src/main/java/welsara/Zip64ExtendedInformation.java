/*
 * Models the Zip64 extended information extra field: three optional eight-byte values (size,
 * compressed size, relative header offset) and an optional four-byte disk start. Parsing fills
 * them from local or central-directory bytes. Writing emits only the fields that are set, in that
 * fixed order, so each reported length must match what the matching getter writes. Local data
 * holds just the two sizes, both or neither, while central data may hold all four.
 */
package welsara;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipEightByteInteger;
import org.apache.commons.compress.archivers.zip.ZipLong;

class Zip64ExtendedInformation implements ZipExtraField {
   private static final String BOTH_SIZES_MESSAGE = "Zip64 extended information must contain both size values in the local file header.";
   /**
    * 0x0001 is the header ID the ZIP format assigns to Zip64 extended information.
    */
   protected static final ZipShort HEADER_ID = new ZipShort(1);
   private static final byte[] EMPTY = new byte[0];
   private ZipEightByteInteger size;
   private ZipEightByteInteger compressedSize;
   private ZipEightByteInteger relativeHeaderOffset;
   private ZipLong diskStart;
   private byte[] rawCentralDirectoryData;

   public Zip64ExtendedInformation() {
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
      // The raw bytes are copied first, so they are kept even when no branch below matches.
      this.rawCentralDirectoryData = new byte[length];
      System.arraycopy(buffer, offset, this.rawCentralDirectoryData, 0, length);
      // 28 bytes or more fits all four fields (8+8+8+4), so the local parser reads them in order.
      if (length >= 28) {
         this.parseFromLocalFileData(buffer, offset, length);
      } else if (length == 24) {
         this.size = new ZipEightByteInteger(buffer, offset);
         offset += 8;
         this.compressedSize = new ZipEightByteInteger(buffer, offset);
         offset += 8;
         this.relativeHeaderOffset = new ZipEightByteInteger(buffer, offset);
      } else if (length % 8 == 4) {
         this.diskStart = new ZipLong(buffer, offset + length - 4);
      }

   }

   @Override
   public void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException {
      // An empty field leaves every value unchanged.
      if (length != 0) {
         int remaining = length;
         if (remaining < 16) {
            throw new ZipException("Zip64 extended information must contain both size values in the local file header.");
         } else {
            this.size = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            remaining -= 8;
            this.compressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            remaining -= 8;
            // For length 28, 12 bytes remain after the sizes, so the offset is read and then the
            // four-byte disk start.
            if (remaining >= 8) {
               this.relativeHeaderOffset = new ZipEightByteInteger(buffer, offset);
               offset += 8;
               remaining -= 8;
            }

            if (remaining >= 4) {
               this.diskStart = new ZipLong(buffer, offset);
               offset += 4;
               remaining -= 4;
            }

         }
      }
   }

   @Override
   public byte[] getCentralDirectoryData() {
      // The array is sized by getCentralDirectoryLength, which counts exactly the fields written
      // below; sizes plus offset give 24 bytes.
      byte[] result = new byte[this.getCentralDirectoryLength().getValue()];
      int index = this.putSizes(result);
      if (this.relativeHeaderOffset != null) {
         System.arraycopy(this.relativeHeaderOffset.getBytes(), 0, result, index, 8);
         index += 8;
      }

      if (this.diskStart != null) {
         System.arraycopy(this.diskStart.getBytes(), 0, result, index, 4);
         index += 4;
      }

      return result;
   }

   @Override
   public byte[] getLocalFileDataData() {
      // Offset and disk start are never written to local data.
      if (this.size == null && this.compressedSize == null) {
         return Zip64ExtendedInformation.EMPTY;
      } else if (this.size != null && this.compressedSize != null) {
         byte[] data = new byte[16];
         this.putSizes(data);
         return data;
      } else {
         throw new IllegalArgumentException("Zip64 extended information must contain both size values in the local file header.");
      }
   }

   @Override
   public ZipShort getLocalFileDataLength() {
      // Reports 16 whenever size is set, the two eight-byte values getLocalFileDataData writes.
      return new ZipShort(this.size != null ? 16 : 0);
   }

   @Override
   public ZipShort getHeaderId() {
      return Zip64ExtendedInformation.HEADER_ID;
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      return new ZipShort((this.size != null ? 8 : 0) + (this.compressedSize != null ? 8 : 0) + (this.relativeHeaderOffset != null ? 8 : 0) + (this.diskStart != null ? 4 : 0));
   }

   /**
    * Writes size, then compressed size, from index 0 and returns the next free index: 0, 8 or 16.
    */
   private int putSizes(byte[] target) {
      int index = 0;
      if (this.size != null) {
         System.arraycopy(this.size.getBytes(), 0, target, 0, 8);
         index += 8;
      }

      if (this.compressedSize != null) {
         System.arraycopy(this.compressedSize.getBytes(), 0, target, index, 8);
         index += 8;
      }

      return index;
   }
}
