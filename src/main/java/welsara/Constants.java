/*
 * Holds EMPTY, a static string field visible to this package and to subclasses.
 */
package welsara;

class Constants {

   protected static String EMPTY = "";

   public Constants() {
   }

}
