/*
 * Declares a single blocking wait whose outcome is reported as a boolean.
 */
package unnamed;

public interface Awaitable {
    boolean awaitUninterruptibly();
}
