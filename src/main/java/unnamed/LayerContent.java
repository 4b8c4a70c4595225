package unnamed;

/**
 * Content drawn in a graphics layer hosted by a TranslationHost.
 */
public interface LayerContent {
    void render(TranslationHost layer, AnimationSpec2 content, Scope3 composer, int changed);
}
