/*
 * Contract with start, advance and reset actions plus int getters for size, max, count and index.
 */
package welsara;

interface LifecycleHandler {
    void start();

    void advance();

    void reset();

    int getSize();

    int getMax();

    int getCount();

    int getIndex();
}
