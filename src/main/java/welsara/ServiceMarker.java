package welsara;

// class token of the services counted by ValidationTask
interface ServiceMarker {
}
