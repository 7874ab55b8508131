/*
 * A level enum holding a single constant, DEBUG.
 */
package welsara;

enum LogLevel {
   DEBUG
}
