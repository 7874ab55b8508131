package welsara;

import java.util.zip.ZipException;

// Commons Compress' ZipExtraField, on the project's ZipShort copy: one extra field of a zip entry.
interface ZipExtraField {
   ZipShort getHeaderId();

   /**
    * Lengths are ZipShort values: two-byte unsigned, as in the zip format.
    */
   ZipShort getLocalFileDataLength();

   ZipShort getCentralDirectoryLength();

   byte[] getLocalFileDataData();

   byte[] getCentralDirectoryData();

   /**
    * Reads length bytes from buffer starting at offset. Data the field cannot parse raises
    * ZipException.
    */
   void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException;

   void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException;
}
