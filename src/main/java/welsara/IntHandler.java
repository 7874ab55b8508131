/*
 * Callback that receives a single int value and returns nothing.
 */
package welsara;

interface IntHandler {
    void accept(int value);
}
