package unnamed;

import com.google.gson.Gson;

/**
 * The initializer of a lazily built value, by kind. Kind 5 builds the JSON mapper of the widget
 * page cache.
 */
public final class LazyInit implements Style {
    public final byte kind;

    public LazyInit(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
