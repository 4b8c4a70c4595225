package unnamed;

/**
 * The drawing state of a node coordinator: hidden while its layer is not drawn.
 */
public class StateHolder {
    public boolean hidden;
    /** The object whose state this holder carries (FlashFeatureTask kind 7: a NetResponse). */
    public Object target;

    public boolean isHidden() {
        return hidden;
    }
}
