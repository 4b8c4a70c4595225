package unnamed;

/**
 * Holds the scroll logic that a nested drag is dispatched through.
 */
public final class ScrollLogicHolder {
    public final ScrollLogic logic;

    public ScrollLogicHolder(ScrollLogic logic) {
        this.logic = logic;
    }
}
