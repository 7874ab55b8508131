/*
 * Interface adding nothing to ViewBase; it only names that contract differently.
 */
package welsara;

interface ConfigurationView extends ViewBase {
}
