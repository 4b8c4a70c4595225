/*
 * Serializable wrapper for a Throwable whose equality, hash code and text all delegate to the
 * wrapped exception.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(final Throwable exception) {
        // Throws NullPointerException on null, so hashCode never sees a null field.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof Failure && java.util.Objects.equals(this.exception, ((Failure)o).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
