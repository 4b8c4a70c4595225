package unnamed;

/**
 * The IME actions of a text field; a field's action handler requires it to be set.
 */
public final class KeyboardActionSet {
}
