package welsara;

interface ChildMarker extends BaseMarker {
}
