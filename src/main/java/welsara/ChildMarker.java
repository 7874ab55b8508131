/*
 * Marker interface with no members that only extends Kotlin's mapped-type marker.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;

interface ChildMarker extends KMappedMarker {
}
