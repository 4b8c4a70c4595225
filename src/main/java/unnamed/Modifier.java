package unnamed;

/**
 * A layout or drawing modifier of a composable; ModifierChain chains several.
 */
public interface Modifier {
}
