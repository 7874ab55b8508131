/*
 * Extra field whose header id is the fixed ZipShort 28789, shared by every instance.
 */
package welsara;

class DefaultSettings extends AbstractUnicodeExtraField {
    protected static final ZipShort DEFAULT_VALUE = new ZipShort(28789);

    @Override
    public ZipShort getHeaderId() {
       return DEFAULT_VALUE;
    }

    public DefaultSettings() {}
}
