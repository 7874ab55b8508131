package welsara;

class DefaultKeyHolder extends KeyHolder {

   public DefaultKeyHolder() {
   }

   @Override
   public FieldKey getKey() {
      return KEY;
   }

   protected static final FieldKey KEY = new FieldKey(25461);
}
