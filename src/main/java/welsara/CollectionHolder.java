/*
 * Interface exposing an untyped item list and property map.
 */
package welsara;

import java.util.List;
import java.util.Map;

interface CollectionHolder {
    List getItems();

    Map getProperties();
}
