/*
 * Empty abstract base that implements Dispatcher and adds no members of its own.
 */
package unnamed;

public abstract class AbstractDispatcher implements Dispatcher {
}
