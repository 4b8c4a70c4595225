package unnamed;

/** A loader that matches no model: ModelLoaderRegistry's answer while the only match is still being built. */
public final class EmptyLoader implements DataLoader {
    public final byte kind;

    public EmptyLoader(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        return null;
    }
}
