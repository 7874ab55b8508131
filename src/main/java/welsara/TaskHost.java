package welsara;

// The command an admin task was started from (ExecuteStatementTask keeps it)
interface TaskHost {
}
