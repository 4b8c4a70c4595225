package unnamed;

/**
 * The autofill data type of a node's content: one of View.AUTOFILL_TYPE_* (1 text, 2 toggle, 3
 * list, 4 date).
 */
public final class Role {
    public final int value;

    public Role(int value) {
        this.value = value;
    }
}
