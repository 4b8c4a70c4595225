package unnamed;

import java.io.Serializable;

/**
 * Simple serializable holder for a wrapped value.
 */
public final class ValueHolder implements DesignSerializer, Serializable {
    /** The wrapped value. */
    public final Object value;

    /**
     * Creates a new value holder.
     *
     * @param value the value to wrap
     */
    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        String result = String.valueOf(value);
        return result;
    }
}
