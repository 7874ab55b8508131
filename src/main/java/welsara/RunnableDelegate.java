/*
 * Adapts a CallAction to Runnable: run calls the wrapped task and drops its result.
 */
package welsara;

final class RunnableDelegate implements Runnable {
    private final CallAction task;

    @Override
    public final void run() {
        this.task.call();
    }

    RunnableDelegate(CallAction task) {
        super();
        this.task = task;
    }
}
