/*
 * Keeps one application reference, set once and typed only as Object.
 */
package unnamed;

/** Holds the application. */
public final class ApplicationHolder {
    public final Object application;

    public ApplicationHolder(Object application) {
        this.application = application;
    }
}
