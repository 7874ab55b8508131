package welsara;

// Colour of ForgetTask's answer
final class Colors {
   /**
    * Read once when the class loads.
    */
   public static final String primary = Palette.POSITIVE.toString();

   private Colors() {
   }
}
