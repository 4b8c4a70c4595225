/*
 * A final subclass of MenuStateBase that adds no fields or methods.
 */
package unnamed;

public final class EmptyMenuState extends MenuStateBase {
}
