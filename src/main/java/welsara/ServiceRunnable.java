/*
 * Runnable that, when run, looks up the Dispatcher in the service's registry and dispatches the
 * stored target. The lookup happens on each run, not at construction.
 */
package welsara;

public final class ServiceRunnable implements Runnable {
    protected final MessageSender service;
    protected final Target target;

    @Override
    public final void run() {
        this.service.getRegistry().get(Dispatcher.class).dispatch(this.target);
    }

    public ServiceRunnable(MessageSender service, Target target) {
        this.service = service;
        this.target = target;
    }
}
