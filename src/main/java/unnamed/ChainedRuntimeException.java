/*
 * Unchecked exception that carries a message and a cause, both passed unchanged to
 * RuntimeException.
 */
package unnamed;

public final class ChainedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -5542098881633506449L;

    public ChainedRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
