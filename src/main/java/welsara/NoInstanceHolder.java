/*
 * The public constructor ignores its marker argument and calls the private no-argument
 * constructor.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class NoInstanceHolder {
   public NoInstanceHolder(DefaultConstructorMarker args) {
      this();
   }

   private NoInstanceHolder() {
   }
}
