/*
 * A concrete BaseErrorException built from either a single ErrorDetails or an ArrayList, each
 * passed straight to the superclass.
 */
package unnamed;

import java.util.ArrayList;

public final class ErrorListException extends BaseErrorException {
    private static final long serialVersionUID = 5550204573739301393L;

    public ErrorListException(ErrorDetails errorDetails) {
        super(errorDetails);
    }

    public ErrorListException(ArrayList arrayList) {
        super(arrayList);
    }
}
