/*
 * Final class declaring no fields, methods or constructors of its own.
 */
package welsara;

final class EmptyHolder2 {
}
