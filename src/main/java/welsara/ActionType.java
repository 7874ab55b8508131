package welsara;

// When a session opens its JDBC connection: DEFERRED = on its first statement.
enum ActionType {
   DEFERRED;
}
