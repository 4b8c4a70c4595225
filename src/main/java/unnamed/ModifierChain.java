package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered, immutable chain of modifier elements; then() gives a new chain with one more
 * element at the end, and elements lists them outermost first.
 */
public class ModifierChain {
    public final List elements;

    public ModifierChain() {
        this.elements = Collections.EMPTY_LIST;
    }

    private ModifierChain(List elements) {
        this.elements = elements;
    }

    public final ModifierChain then(Object element) {
        ArrayList joined = new ArrayList(elements.size() + 1);
        joined.addAll(elements);
        joined.add(element);
        return new ModifierChain(Collections.unmodifiableList(joined));
    }

    /** True when every element passes the tag's test. */
    public final boolean hasTag(FieldTag tag) {
        for (Object element : elements) {
            if (!tag.test(element)) {
                return false;
            }
        }
        return true;
    }

    /** Folds the elements outermost first: op gets the value so far and the element. */
    public final Object foldIn(Object initial, Invokable op) {
        Object result = initial;
        for (Object element : elements) {
            result = op.invoke(result, element);
        }
        return result;
    }
}
