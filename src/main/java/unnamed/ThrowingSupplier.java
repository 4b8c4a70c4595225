/*
 * Supplies an AsyncResult and may fail with a LoadException.
 */
package unnamed;

public interface ThrowingSupplier {
    AsyncResult get() throws LoadException;
}
