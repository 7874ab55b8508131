package welsara;

import java.util.Arrays;

final class ByteArrayContent implements ContentBuffer {
   private static final ZipShort sentinel = new ZipShort(44225);
   private byte[] rawData;
   private byte[] data;

   @Override
   public ZipShort getDataSize() {
      return new ZipShort(this.data == null ? 0 : this.data.length);
   }

   @Override
   public void setEncodedBytes(byte[] bytes, int offset, int length) {
      this.rawData = Arrays.copyOfRange(bytes, offset, offset + length);
      if (this.data == null) {
         this.setDataBytes(bytes, offset, length);
      }

   }

   @Override
   public byte[] getEncodedBytes() {
      return this.rawData == null ? this.getDataBytes() : ByteUtils.copyArray(this.rawData);
   }

   @Override
   public ZipShort getSentinel() {
      return sentinel;
   }

   @Override
   public void setDataBytes(byte[] bytes, int offset, int length) {
      this.data = Arrays.copyOfRange(bytes, offset, offset + length);
   }

   @Override
   public byte[] getDataBytes() {
      return ByteUtils.copyArray(this.data);
   }

   public ByteArrayContent() {
   }

   @Override
   public ZipShort getEncodedSize() {
      return this.rawData == null ? this.getDataSize() : new ZipShort(this.rawData.length);
   }
}
