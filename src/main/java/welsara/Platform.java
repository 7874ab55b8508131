/*
 * Exposes the shared PluginHolder.HOLDER under the name INSTANCE.
 */
package welsara;

final class Platform {
   protected static final Holder INSTANCE = PluginHolder.HOLDER;

   private Platform() {
   }
}
