/*
 * Fills a private table of fifteen decoded strings once, in its static initializer, when the class
 * loads. Outside code can build an instance only through the constructor that takes a Kotlin
 * DefaultConstructorMarker.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class StringHolder2
{
  private static String[] strings;

  static
  {
    initStrings();
  }

  private StringHolder2() {}

  private static final void initStrings()
  {
    strings = new String[]
    {
    StringDecoder.decode( "", -252009504 ), 
    StringDecoder.decode( "", -1896263190 ), 
    StringDecoder.decode( "", 1805526607 ), 
    StringDecoder.decode( "", 552883043 ), 
    StringDecoder.decode( "", -1895735247 ), 
    /* 5: */ StringDecoder.decode( "", 470928740 ), 
    StringDecoder.decode( "", -1341590736 ), 
    StringDecoder.decode( "", -2059238116 ), 
    StringDecoder.decode( "", 6606939 ), 
    StringDecoder.decode( "", -302518030 ), 
    /* 10: */ StringDecoder.decode( "", -1358201989 ), 
    StringDecoder.decode( "", -774391346 ), 
    StringDecoder.decode( "", 1727489090 ), 
    StringDecoder.decode( "", 1493867299 ), 
    StringDecoder.decode( "", -1243067542 )
    };
  }

  /**
   * The marker is ignored; it only gives this constructor a signature distinct from the private
   * no-argument one, to which it forwards.
   */
  public StringHolder2( DefaultConstructorMarker marker )
  {
    this();
  }
}
