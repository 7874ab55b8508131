package welsara;

class DefaultKeyHolder extends BaseSettings {

   public DefaultKeyHolder() {
   }

   @Override
   public ZipShort getHeaderId() {
      return KEY;
   }

   protected static final ZipShort KEY = new ZipShort(25461);
}
