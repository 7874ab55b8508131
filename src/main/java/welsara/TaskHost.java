package welsara;

// The command an admin task was started from (ForgetTask keeps it)
interface TaskHost {
}
