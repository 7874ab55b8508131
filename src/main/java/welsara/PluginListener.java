/*
 * A Registrable that declares no members of its own.
 */
package welsara;

interface PluginListener extends Registrable {
}
