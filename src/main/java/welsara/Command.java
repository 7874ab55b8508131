/*
 * A named item with a non-null name and a permission that may be null.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

interface Command {
   @NotNull
   String getName();

   @Nullable
   String getPermission();
}
