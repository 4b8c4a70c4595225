package unnamed;

/** Loads ad data through an AdHelper; it handles no image models of its own. */
public final class AdDataLoader implements DataLoader {
    public final AdHelper adHelper;

    public AdDataLoader(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof AdHelper && model == adHelper;
    }

    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        return null;
    }
}
