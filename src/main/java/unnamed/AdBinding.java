package unnamed;

/**
 * The banner ad of a gesture screen. The gesture screens keep their ad container hidden, so none
 * is bound there.
 */
public final class AdBinding {
}
