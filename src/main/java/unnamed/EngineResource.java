package unnamed;

/**
 * A loaded resource handed out by the engine, with its key and the listener told when it is
 * released.
 */
public final class EngineResource {
    public final Object resource;
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public final ResourceKey key;
    public final ResourceListener listener;

    public EngineResource(Object resource, boolean isCacheable, boolean isRecyclable, ResourceKey key, ResourceListener listener) {
        this.resource = resource;
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }
}
