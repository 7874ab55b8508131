/*
 * Empty class with no members or behaviour of its own.
 */
package welsara;

class EmptyHolder {
}
