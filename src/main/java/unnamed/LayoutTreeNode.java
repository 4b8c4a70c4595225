package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree: its parent, its children in layout order, and the semantics config
 * that it collapses to (null when the node carries no semantics).
 */
public class LayoutTreeNode implements LayoutHost {
    public ProviderMap localMap;
    public Direction direction = Direction.LTR;
    public Owner owner;
    public Modifier modifier;
    public LayoutPolicy layoutPolicy;
    public int compositeKeyHash;
    public DensityInfo density;
    public ViewSettings viewSettings;
    public Constraints constraints;
    /** Set when the node must be measured again. */
    public boolean measurePending;
    /** Set when the node's drawing layer must be redrawn. */
    public boolean layerInvalid;
    public NodeInfo collapsedSemantics;
    public final NodeChain nodeChain = new NodeChain();
    private LayoutTreeNode parentNode;
    private final ArrayList children = new ArrayList();

    public LayoutTreeNode getParentNode() {
        return parentNode;
    }

    public List children() {
        return children;
    }

    public NodeInfo semanticsConfig() {
        return collapsedSemantics;
    }

    /** Inserts child at index among the children and makes this node its parent. */
    public void insertAt(int index, LayoutTreeNode child) {
        children.add(index, child);
        child.parentNode = this;
    }

    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
        invalidateMeasurements();
    }

    public void setDensity(DensityInfo density) {
        if (this.density != density) {
            this.density = density;
            invalidateMeasurements();
        }
    }

    public void setViewSettings(ViewSettings viewSettings) {
        this.viewSettings = viewSettings;
    }

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
        invalidateMeasurements();
    }

    public void invalidateMeasurements() {
        measurePending = true;
    }

    public void invalidateLayer() {
        layerInvalid = true;
    }

    /** Invalidates the layer of this node and of every node below it. */
    public void invalidateLayers() {
        invalidateLayer();
        for (Object child : children) {
            ((LayoutTreeNode) child).invalidateLayers();
        }
    }
}
