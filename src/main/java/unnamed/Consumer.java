package unnamed;

import java.util.ArrayList;

/**
 * Takes a value. Implementations use one of two names, accept(value) or dispatchList(list) for a
 * list; each default forwards to the other, so an implementation overrides exactly one of them.
 */
public interface Consumer<T> {
    default void accept(T value) {
        dispatchList((ArrayList) value);
    }

    @SuppressWarnings("unchecked")
    default void dispatchList(ArrayList list) {
        accept((T) list);
    }
}
