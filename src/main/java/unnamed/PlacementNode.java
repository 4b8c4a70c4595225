package unnamed;

/** A modifier node told when its layout node has been placed. */
public interface PlacementNode {
    void onPlaced(UiNode coordinator);
}
