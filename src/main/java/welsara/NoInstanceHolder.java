package welsara;

final class NoInstanceHolder {
   public NoInstanceHolder(ParserArgs args) {
      this();
   }

   private NoInstanceHolder() {
   }
}
