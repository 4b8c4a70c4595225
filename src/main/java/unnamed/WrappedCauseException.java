/*
 * A checked exception that holds only its message. The cause is checked with Checks.checkNotNull
 * and not kept.
 */
package unnamed;

public final class WrappedCauseException extends Exception {

  public WrappedCauseException(String message, FailureInfo cause) {
    super(message);
    Checks.checkNotNull(cause);
  }

}
