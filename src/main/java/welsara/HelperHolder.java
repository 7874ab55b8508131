/*
 * Instances come only from the marker-taking constructor, which delegates to the private one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class HelperHolder {
   public HelperHolder(DefaultConstructorMarker args) {
      this();
   }

   private HelperHolder() {
   }
}
