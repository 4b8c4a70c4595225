package unnamed;

/**
 * What a layout node's setters (modifier, locals, constraints) are applied to; LayoutTreeNode is one.
 */
public interface LayoutHost {
}
