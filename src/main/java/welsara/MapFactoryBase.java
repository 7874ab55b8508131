package welsara;

// The stripped, empty parent of MapFactory (Kotlin's MapsKt facade).
class MapFactoryBase {
}
