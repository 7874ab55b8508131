/*
 * Gives a second static handle, INSTANCE, to PluginHolder.HOLDER and nothing else.
 */
package welsara;

final class PluginAccess {
   protected static final Holder INSTANCE = PluginHolder.HOLDER;

   private PluginAccess() {
   }
}
