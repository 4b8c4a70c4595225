package unnamed;

/** Hands its module to the providers built from it. */
public final class ModuleProvider {
    public final Object module;

    public ModuleProvider(Object module) {
        this.module = module;
    }
}
