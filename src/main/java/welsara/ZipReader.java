/*
 * Contract for building ZipExtraField objects, either by filling a given field from a byte range
 * or by creating one for a header signature.
 */
package welsara;

import java.util.zip.ZipException;

interface ZipReader extends UnparseableExtraFieldBehavior
{ 
  ZipExtraField inflate( ZipExtraField toRead, byte[] bytes, int lLength, int rLength, boolean strategy) throws ZipException;

  ZipExtraField readEntry( ZipShort signature ) throws IllegalAccessException, InstantiationException;
}
