package unnamed;

/**
 * Modifier element that draws the content in a graphics layer set up by block; made by
 * IconUtils.withLayer.
 */
public final class LayerElement {
    public final LayerBlock block;

    public LayerElement(LayerBlock block) {
        this.block = block;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayerElement && block == ((LayerElement) other).block;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block);
    }
}
