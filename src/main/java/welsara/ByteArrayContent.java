/*
 * Holds one zip extra field's bytes as two copies, local and central, under one fixed header id
 * shared by every instance. The central getters fall back to the local copy while no central bytes
 * have been parsed. Parsing central bytes also fills the local copy if it is still unset.
 */
package welsara;

import java.util.Arrays;

final class ByteArrayContent implements ZipExtraField {
   private static final ZipShort sentinel = new ZipShort(44225);
   private byte[] rawData;
   private byte[] data;

   @Override
   public ZipShort getLocalFileDataLength() {
      return new ZipShort(this.data == null ? 0 : this.data.length);
   }

   @Override
   public void parseFromCentralDirectoryData(byte[] bytes, int offset, int length) {
      // copyOfRange copies indexes offset to offset+length-1, so later changes to the caller's
      // buffer don't reach this field; offset 2 and length 4 copy indexes 2 to 5.
      this.rawData = Arrays.copyOfRange(bytes, offset, offset + length);
      if (this.data == null) {
         this.parseFromLocalFileData(bytes, offset, length);
      }

   }

   @Override
   public byte[] getCentralDirectoryData() {
      return this.rawData == null ? this.getLocalFileDataData() : ByteUtils.copyArray(this.rawData);
   }

   @Override
   public ZipShort getHeaderId() {
      return sentinel;
   }

   @Override
   public void parseFromLocalFileData(byte[] bytes, int offset, int length) {
      this.data = Arrays.copyOfRange(bytes, offset, offset + length);
   }

   @Override
   public byte[] getLocalFileDataData() {
      return ByteUtils.copyArray(this.data);
   }

   public ByteArrayContent() {
   }

   @Override
   public ZipShort getCentralDirectoryLength() {
      return this.rawData == null ? this.getLocalFileDataLength() : new ZipShort(this.rawData.length);
   }
}
