package unnamed;

/**
 * Base of the ad request forms: each form hands itself back from self(), typed as its own class,
 * so that chained setters keep the subclass.
 */
public abstract class FormNode {
    public FormNode(byte b) {
    }

    public abstract FormNode self();
}
