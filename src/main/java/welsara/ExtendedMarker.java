/*
 * Interface with no members of its own that only inherits Kotlin's mapped-type marker interface.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;

interface ExtendedMarker extends KMappedMarker {
}
