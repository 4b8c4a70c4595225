/*
 * A single shared element whose create method makes a new DefaultNode each time; equality is by
 * identity and the hash is a fixed constant.
 */
package unnamed;

final class DefaultNodeElement extends NodeElement {
    public static final DefaultNodeElement INSTANCE = new DefaultNodeElement();

    private DefaultNodeElement() {
    }

    @Override
    public final ElementNode create() {
        return new DefaultNode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }

    @Override
    public final void update(ElementNode element) {
        // Only the cast happens here, so an argument that is not a DefaultNode throws
        // ClassCastException and nothing else changes.
        DefaultNode node = (DefaultNode) element;
    }
}
