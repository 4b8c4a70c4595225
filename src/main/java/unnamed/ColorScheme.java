package unnamed;

/**
 * How a scrolled list keeps moving after a fling; the default one is remembered per context
 * (ContextHolder).
 */
public interface ColorScheme {
}
