package unnamed;

/** The description node of a laid-out scene: its coordinator, end container and view transitions. */
public final class LayoutDescription extends LayoutNode {
    public int outerCoodinator;
    public int endContainerId;
    public int startViewTransitionId;
    public Object startViewTransitionData;
    public Object endViewTransitionId;
}
