/*
 * Marker interface that adds no members beyond Component.
 */
package welsara;

interface BaseApi extends Component {
}
