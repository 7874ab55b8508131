/*
 * Serializable, mutable int box whose toString prints the decimal value. The value starts at 0.
 */
package welsara;

import java.io.Serializable;

public final class SerializableInt implements Serializable {
    protected int value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
