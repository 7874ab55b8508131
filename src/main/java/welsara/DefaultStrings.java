/*
 * Holds one protected static string that subclasses and package code share and may reassign.
 */
package welsara;

class DefaultStrings {
   protected static String defaultString = "";

   public DefaultStrings() {
   }
}
