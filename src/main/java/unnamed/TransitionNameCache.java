package unnamed;

import java.util.WeakHashMap;

/** Animators started on views, kept only while the views live. */
public final class TransitionNameCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private TransitionNameCache() {
    }
}
