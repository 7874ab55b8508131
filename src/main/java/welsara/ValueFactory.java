package welsara;

final class ValueFactory {
   public final IntTriple newValueFactory(int first, int second, int third) {
      return new IntTriple(first, second, third);
   }

   private ValueFactory() {
   }

   public ValueFactory(ConstructorMarker marker) {
      this();
   }
}
