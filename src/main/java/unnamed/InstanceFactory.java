package unnamed;

/**
 * Builds an instance on request. Implementations use one of two names: create() for a plain
 * factory, createPlatformInfo(scope) for a component factory that reads its dependencies from a
 * scope. Each default forwards to the other, so an implementation overrides exactly one of them.
 */
public interface InstanceFactory {
    default Object create() {
        return createPlatformInfo(null);
    }

    default Object createPlatformInfo(ComponentScope scope) {
        return create();
    }
}
