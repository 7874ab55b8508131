/*
 * Subclass that adds nothing and inherits StringTableHolder's table and ValueAppender's behaviour.
 */
package welsara;

class StringTableSubclass extends StringTableHolder {
}
