package unnamed;

/**
 * The one shared instance that the wallpaper detail screen keeps for its lifetime; it holds no
 * state.
 */
public final class SharedHelper {
}
