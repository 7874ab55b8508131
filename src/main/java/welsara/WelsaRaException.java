/*
 * An unchecked exception adding nothing to RuntimeException, so methods need not declare it.
 */
package welsara;

public class WelsaRaException extends RuntimeException {

}
