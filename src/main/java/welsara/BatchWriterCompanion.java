/*
 * Holds no state; its constructor takes one marker argument and ignores it.
 */
package welsara;

final class BatchWriterCompanion {
   public BatchWriterCompanion(Object marker) {
   }
}
