package unnamed;

/** Makes a data loader for a model loader registry. */
public interface DataLoaderFactory {
    DataLoader createProvider(ModelLoaderRegistry registry);
}
