/*
 * Three record states, active, expired or removed, with no extra data.
 */
package welsara;

enum RecordState {
   ACTIVE,
   EXPIRED,
   REMOVED;
}
