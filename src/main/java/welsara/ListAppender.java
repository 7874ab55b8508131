package welsara;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// Kotlin's readLines lambda: adds each line it is given to the list.
final class ListAppender extends Lambda implements ValueFormatter {
   private final ArrayList lines;

   ListAppender(ArrayList lines) {
      super(1);
      this.lines = lines;
   }

   @Override
   public Object invoke(Object line) {
      this.lines.add(line);
      return Unit.INSTANCE;
   }
}
