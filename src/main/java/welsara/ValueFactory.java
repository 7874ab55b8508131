/*
 * Builds a Kotlin IntProgression from first, second and third as start, end and step.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

final class ValueFactory {
   public final IntProgression newValueFactory(int first, int second, int third) {
      return new IntProgression(first, second, third);
   }

   private ValueFactory() {
   }

   public ValueFactory(DefaultConstructorMarker marker) {
      this();
   }
}
