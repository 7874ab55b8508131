package welsara;

import java.util.zip.ZipException;

interface ZipReader extends ZipComponent
{ 
  ContentBuffer inflate( ContentBuffer toRead, byte[] bytes, int lLength, int rLength, boolean strategy) throws ZipException;

  ContentBuffer readEntry( ZipShort signature ) throws IllegalAccessException, InstantiationException;
}
