package unnamed;

/**
 * Whether all pagers have snapped to a page.
 */
public interface SnapState {
}
