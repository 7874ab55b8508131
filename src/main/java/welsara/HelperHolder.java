package welsara;

final class HelperHolder {
   public HelperHolder(ParserArgs args) {
      this();
   }

   private HelperHolder() {
   }
}
