/*
 * Holds one StoredValue in a final field, with no other behaviour.
 */
package unnamed;

public final class ValueHolder2 {
    public final StoredValue value;

    public ValueHolder2(final StoredValue value) {
        this.value = value;
    }
}
