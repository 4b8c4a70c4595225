package unnamed;

/**
 * Content drawn in a graphics layer hosted by a TranslationHost.
 */
public interface LayerContent {
    void render(TranslationHost layer, AnimationSpec2 content, Scope3 composer, int changed);

    /** Renders the content as it is, in the composer of the layer's composition. */
    LayerContent INSTANCE = (layer, content, composer, changed) -> content.render(composer, changed);
}
