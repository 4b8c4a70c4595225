package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The binding of each image view that an image load is under way for, weakly keyed by the view.
 */
public final class ImageBindings {
    public static final Map bindings = java.util.Collections.synchronizedMap(new WeakHashMap());

    private ImageBindings() {
    }
}
