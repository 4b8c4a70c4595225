package unnamed;

import java.util.AbstractList;

/**
 * Base of the repeated-field lists. A list that is not mutable (such as a shared empty list)
 * refuses changes; the message replaces it with a mutable copy before it adds to it.
 */
public abstract class AbstractProtoList extends AbstractList implements ProtoList {
    public boolean isMutable;

    protected AbstractProtoList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    protected final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
