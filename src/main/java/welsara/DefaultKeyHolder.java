/*
 * Extra-field type whose getHeaderId returns the shared, unchanging KEY constant.
 */
package welsara;

class DefaultKeyHolder extends AbstractUnicodeExtraField {

   public DefaultKeyHolder() {
   }

   @Override
   public ZipShort getHeaderId() {
      return KEY;
   }

   protected static final ZipShort KEY = new ZipShort(25461);
}
