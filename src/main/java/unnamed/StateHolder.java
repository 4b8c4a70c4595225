package unnamed;

/**
 * The drawing state of a node coordinator: hidden while its layer is not drawn.
 */
public class StateHolder {
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
