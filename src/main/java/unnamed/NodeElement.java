/*
 * Immutable description of a ModifierNode's settings. It creates a node once and later pushes new
 * settings into an existing node. create copies every field into a fresh node, while update
 * overwrites the node's fields and tells applyUpdate whether params or flag changed.
 */
package unnamed;

public final class NodeElement extends BaseElement {
    public static final FieldTag SHARED_TAG = new FieldTag((byte) 18);
    public final Alignment alignment;
    public final NodeParams modifier;
    public final boolean enabled;
    public final Shape shape;
    public final boolean clip;
    public final Callback2 onChange;
    public final Callback2 onEnd;
    public final boolean flag;

    public NodeElement(NodeParams nodeParams, Alignment alignment, boolean enabled, Shape shape, boolean clip, OnChangeCallback onChangeCallback, Callback2 onEnd, boolean flag) {
        this.modifier = nodeParams;
        this.alignment = alignment;
        this.enabled = enabled;
        this.shape = shape;
        this.clip = clip;
        this.onChange = onChangeCallback;
        this.onEnd = onEnd;
        this.flag = flag;
    }

    @Override
    public final Node create() {
        // All nodes built by this class share the single static SHARED_TAG.
        ModifierNode modifierNode = new ModifierNode(SHARED_TAG, this.enabled, this.shape, this.alignment);
        modifierNode.params = this.modifier;
        modifierNode.clip = this.clip;
        modifierNode.onChange = this.onChange;
        modifierNode.onEnd = this.onEnd;
        modifierNode.flag = this.flag;
        return modifierNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NodeElement.class != obj.getClass()) {
            return false;
        }
        NodeElement element = (NodeElement) obj;
        // alignment is compared by identity, and the other references through ObjectUtils.equal.
        return ObjectUtils.equal(this.modifier, element.modifier) && this.alignment == element.alignment && this.enabled == element.enabled && ObjectUtils.equal(this.shape, element.shape) && this.clip == element.clip && ObjectUtils.equal(this.onChange, element.onChange) && ObjectUtils.equal(this.onEnd, element.onEnd) && this.flag == element.flag;
    }

    @Override
    public final void update(Node node) {
        ModifierNode modifierNode = (ModifierNode) node;
        // Only params and flag feed the changed flag; clip and the two callbacks are overwritten
        // without being counted.
        boolean changed = false;
        if (!ObjectUtils.equal(modifierNode.params, this.modifier)) {
            modifierNode.params = this.modifier;
            changed = true;
        }
        if (modifierNode.flag != this.flag) {
            boolean flag = this.flag;
            modifierNode.flag = flag;
            changed = true;
        }
        modifierNode.onChange = this.onChange;
        modifierNode.onEnd = this.onEnd;
        modifierNode.clip = this.clip;
        // enabled, shape and alignment are handed over here rather than set directly, together
        // with whether params or flag changed.
        modifierNode.applyUpdate(SHARED_TAG, this.enabled, this.shape, this.alignment, changed);
    }

    @Override
    public final int hashCode() {
        // Assumes alignment, modifier, onChange and onEnd are non-null, since their hashCode is
        // called directly; only shape is null-checked.
        int hash = Formatter.hash((this.alignment.hashCode() + (this.modifier.hashCode() * 31)) * 31, 31, this.enabled);
        Shape shape = this.shape;
        int hash2 = Formatter.hash((hash + (shape != null ? shape.hashCode() : 0)) * 31, 31, this.clip);
        int hashCode = this.onChange.hashCode();
        int hashCode2 = this.onEnd.hashCode();
        // Each step multiplies the running hash by 31 before adding the next field, the usual
        // pattern for combining field hashes.
        return Boolean.hashCode(this.flag) + ((hashCode2 + ((hash2 + hashCode) * 31)) * 31);
    }
}
