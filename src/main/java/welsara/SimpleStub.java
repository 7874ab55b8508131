/*
 * Adds nothing to StringTableSubclass; it only gives that class another name here.
 */
package welsara;

class SimpleStub extends StringTableSubclass {
}
