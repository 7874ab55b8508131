/*
 * Holds no state; its constructor takes a marker argument and ignores it.
 */
package welsara;

final class StatementExecutorCompanion {
   public StatementExecutorCompanion(Object marker) {
   }
}
