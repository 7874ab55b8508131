/*
 * Marker interface that declares no members beyond those of BaseView.
 */
package welsara;

interface SenderView extends BaseView {
}
