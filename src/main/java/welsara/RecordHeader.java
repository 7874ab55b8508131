/*
 * Decodes fixed-position fields of a binary header block into timestamps, strings and counters.
 * Headers compare by creation time, header and footer. The buffer must hold at least 900 bytes,
 * since the last integer is read at offset 896.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

class RecordHeader {

   private long createdMillis;
   private long expiresMillis;
   private int version;
   private String hostname;
   private int status;
   private String name;
   private String footer;
   private String header;
   private int flags;
   private int count;
   private int revision;

   public String getFooter() {
      return this.footer;
   }

   public boolean isHidden() {
      // Tests bit 0x80 of flags: 0x81 is hidden, 0x01 is not.
      return (this.flags & 128) == 128;
   }

   public String getHeader() {
      return this.header;
   }

   RecordHeader(byte[] bytes, Encoding charset) throws CharacterCodingException {
      // Stored as seconds and widened to long before scaling, so 60 becomes 60000 ms with no int
      // overflow.
      this.createdMillis = 1000L * DumpArchiveUtil.readInt(bytes, 4);
      this.expiresMillis = 1000L * DumpArchiveUtil.readInt(bytes, 8);
      this.version = DumpArchiveUtil.readInt(bytes, 12);
      // Text fields have fixed widths (16 bytes here, 64 for the next three) and are trimmed of
      // surrounding whitespace.
      this.hostname = DumpArchiveUtil.readString(charset, bytes, 676, 16).trim();
      this.status = DumpArchiveUtil.readInt(bytes, 692);
      this.name = DumpArchiveUtil.readString(charset, bytes, 696, 64).trim();
      this.footer = DumpArchiveUtil.readString(charset, bytes, 760, 64).trim();
      this.header = DumpArchiveUtil.readString(charset, bytes, 824, 64).trim();
      this.flags = DumpArchiveUtil.readInt(bytes, 888);
      this.count = DumpArchiveUtil.readInt(bytes, 892);
      this.revision = DumpArchiveUtil.readInt(bytes, 896);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && o.getClass().equals(this.getClass())) {
         RecordHeader other = (RecordHeader)o;
         // Equal only with the same creation time and a non-null, equal header and footer. An
         // object whose header or footer is null equals only itself.
         return this.createdMillis != other.createdMillis
            ? false
            : (this.getHeader() != null && this.getHeader().equals(other.getHeader())
               ? this.getFooter() != null && this.getFooter().equals(other.getFooter())
               : false);
      } else {
         return false;
      }
   }

   public int getRevision() {
      return this.revision;
   }

   @Override
   public int hashCode() {
      int hash = 17;
      if (this.hostname != null) {
         hash = this.hostname.hashCode();
      }

      // Each later non-null field replaces result rather than folding into it, so with a non-null
      // footer the hash is 31 * footer.hashCode() + 17. Equal headers share a non-null footer, so
      // they still hash alike.
      int result = (int)((long)hash + 31L * this.createdMillis);
      if (this.header != null) {
         result = 31 * this.header.hashCode() + 17;
      }

      if (this.footer != null) {
         result = 31 * this.footer.hashCode() + 17;
      }

      return result;
   }
}
