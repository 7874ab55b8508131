package welsara;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.jetbrains.annotations.NotNull;

// DropTablesJob's forEach body: appends each table to the label
final class ListItemCollector extends Lambda implements Function1 {
   private final String separator;
   private final ObjectRef label;

   ListItemCollector(@NotNull String separator, @NotNull ObjectRef label) {
      super(1);
      this.separator = separator;
      this.label = label;
   }

   @Override
   public Object invoke(Object item) {
      // Each call appends the separator, then the item: "x" with ", " and items a, b gives "x, a,
      // b".
      this.label.element = (String) this.label.element + this.separator + item;
      return Unit.INSTANCE;
   }
}
