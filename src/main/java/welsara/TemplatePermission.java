package welsara;

import org.jetbrains.annotations.Nullable;

// The permission a templates.yml entry needs (null: none).
final class TemplatePermission {
   private final String node;

   /**
    * Kept as given: an empty string stays empty and is not turned into null.
    */
   public TemplatePermission(@Nullable String node) {
      this.node = node;
   }

   public final @Nullable String getNode() {
      return this.node;
   }
}
