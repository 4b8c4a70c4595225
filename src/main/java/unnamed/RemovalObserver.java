package unnamed;

/** Told when a node leaves the list, so an iterator over it can step past the node. */
public abstract class RemovalObserver {
    public abstract void onRemove(LinkNode node);
}
