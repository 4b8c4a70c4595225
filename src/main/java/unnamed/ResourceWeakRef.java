package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an active EngineResource. A cacheable one also keeps its underlying resource
 * strongly (resource), so it can be handed back to the cache once the EngineResource is
 * collected.
 */
public final class ResourceWeakRef extends WeakReference<EngineResource> {
    public final ResourceKey key;
    public final boolean isCacheable;
    public Object resource;

    public ResourceWeakRef(ResourceKey key, EngineResource referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isCacheable;
        this.resource = referent.isCacheable ? referent.resource : null;
    }
}
