package unnamed;

/** Loads the data for a model: says which models it handles and builds the load for one. */
public interface DataLoader {
    boolean handles(Object model);

    LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options);
}
