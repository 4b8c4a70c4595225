package unnamed;

/**
 * Moves input focus between views.
 */
public interface FocusController {
}
