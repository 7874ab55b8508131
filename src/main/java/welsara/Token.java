/*
 * It has a single method, so Tokens.current can return a method reference as one.
 */
package welsara;

interface Token {
   Object get();
}
