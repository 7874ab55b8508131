package welsara;

// The empty parent of MapFactory (Kotlin's MapsKt facade).
class MapFactoryBase {
}
