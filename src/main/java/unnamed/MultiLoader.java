package unnamed;

import java.util.ArrayList;

/** Several loaders for one model, tried in order; the pool lends the lists that collect their errors. */
public final class MultiLoader implements DataLoader {
    public final ArrayList loaders;
    public final ObjectPool pool;
    public final byte kind;

    public MultiLoader(ArrayList loaders, ObjectPool pool, byte kind) {
        this.loaders = loaders;
        this.pool = pool;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        for (Object loader : loaders) {
            if (((DataLoader) loader).handles(model)) {
                return true;
            }
        }
        return false;
    }

    /** The load of the first loader that handles the model and gives one; null when none does. */
    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        for (Object loader : loaders) {
            DataLoader dataLoader = (DataLoader) loader;
            if (dataLoader.handles(model)) {
                LoadRequest request = dataLoader.buildLoadData(model, width, height, options);
                if (request != null) {
                    return request;
                }
            }
        }
        return null;
    }
}
