/*
 * Marker interface with no members and no supertypes, usable only as a type tag.
 */
package welsara;

interface EmptyMarker {
}
