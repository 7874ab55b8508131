package welsara;

// what a Dispatcher is asked to dispatch (ServiceRunnable)
interface Target {
}
