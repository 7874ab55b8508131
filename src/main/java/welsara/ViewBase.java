/*
 * Declares no methods, so implementing it only marks a type.
 */
package welsara;

interface ViewBase {
}
