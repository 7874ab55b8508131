/*
 * Adds no members of its own and inherits everything from StringHolder.
 */
package welsara;

final class DefaultBridge
        extends StringHolder {
}
