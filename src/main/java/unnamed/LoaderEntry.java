package unnamed;

/** One registration of ModelLoaderRegistry: the model and data classes and the factory that builds their loader. */
public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final Factory factory;

    public LoaderEntry(Class modelClass, Class dataClass, Factory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

    /** Builds a loader, asking the registry for the loaders it delegates to. */
    public interface Factory {
        DataLoader build(ModelLoaderRegistry registry);
    }
}
