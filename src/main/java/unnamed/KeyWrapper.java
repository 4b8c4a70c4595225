/*
 * An element whose key is always the owner DragHandler's current rootNode. Equality is by
 * identity, but hashCode follows rootNode, so the hash changes whenever rootNode is replaced.
 */
package unnamed;

public final class KeyWrapper extends BaseElement {

  public final DragHandler owner;

  public KeyWrapper(DragHandler owner) {
    this.owner = owner;
  }

  @Override
  public final Node getKey() {
    return owner.rootNode;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this;
  }

  @Override
  public final void validateKey(Node key) {
    // Only checks that the key is a RootNode
    RootNode key2 = (RootNode) key;
  }

  @Override
  public final int hashCode() {
    return owner.rootNode.hashCode();
  }
}
