package welsara;

// Joins the two fragments of ForgetTask's statement
final class Symbols {
   /**
    * A single space; changing it changes the joined ForgetTask statement.
    */
   public static final String separator = " ";

   private Symbols() {
   }
}
