package unnamed;

/**
 * A chain node that delegates to a list of nodes, delegate being the first (linked by child).
 */
public class DelegatingChainNode extends ChainNode {
    public ChainNode delegate;
}
