package unnamed;

/**
 * Told when the last user of a loaded resource lets it go, so the resource can be cached or
 * recycled.
 */
public interface ResourceListener {
    void onResourceReleased(ResourceKey key, EngineResource resource);
}
