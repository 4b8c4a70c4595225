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
}
