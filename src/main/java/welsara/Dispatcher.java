/*
 * A one-method interface: dispatch receives a Target and returns nothing.
 */
package welsara;

interface Dispatcher {
   void dispatch(Target target);
}
