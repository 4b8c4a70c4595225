/*
 * Bundles a ModuleComponent with six dependency providers and exposes the component as host and
 * its state as the module context. getState reads owner.state on every call, so it reflects
 * whatever the component holds at that moment. The constructor stores its six providers into the
 * fields in parameter order.
 */
package unnamed;

public final class ModuleState extends ModuleStateBase {
    public final ModuleComponent owner;
    public final DependencyProvider dataSource;
    public final DependencyProvider localCache;
    public final DependencyProvider remoteSource;
    public final DependencyProvider resolver;
    public final DependencyProvider mapper;
    public final DependencyProvider logger;
    public ModuleState(ModuleComponent module, DependencyProvider loginInteractor, DependencyProvider chatInteractor, DependencyProvider localStore, DependencyProvider remoteStore, DependencyProvider client, DependencyProvider storage) {
        this.owner = module;
        this.dataSource = loginInteractor;
        this.localCache = chatInteractor;
        this.remoteSource = localStore;
        this.resolver = remoteStore;
        this.mapper = client;
        this.logger = storage;
    }
    @Override
    public final ModuleContext getState() {
        return this.owner.state;
    }
    @Override
    public final ModuleHost getHost() {
        return this.owner;
    }
}
