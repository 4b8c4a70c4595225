package unnamed;

/**
 * Ties a composition to the view that hosts it (layer) and to the lifecycle source it watches.
 * setContent hands the content, wrapped with the host's locals and effects (SwitchLambda's default
 * branch), to the composition. Once the source is registered (LaunchTask's default branch), it
 * delivers its events here; dispose closes the holder, so it never registers or composes again.
 */
public final class ObserverHolder {
    public final TranslationHost layer;
    public final HostComposition composition;
    public EventSource source;
    public AnimationSpec2 content;
    public boolean closed;

    public ObserverHolder(TranslationHost layer, HostComposition composition) {
        this.layer = layer;
        this.composition = composition;
    }

    public void setContent(AnimationSpec2 content) {
        if (closed) {
            return;
        }
        this.content = content;
        composition.setContent(new SwitchLambda(this, LayerContent.INSTANCE, content, (byte) 10));
    }

    public void dispose() {
        if (closed) {
            return;
        }
        closed = true;
        source = null;
        composition.dispose();
    }
}
