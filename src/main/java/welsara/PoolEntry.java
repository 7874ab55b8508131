package welsara;

// HikariCP's PoolEntry (package-private in the real jar): the pool's record of one connection, here only passed along.
final class PoolEntry {
}
