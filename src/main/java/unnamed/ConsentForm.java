/*
 * Form node whose self() returns this same instance; the byte is passed on to FormNode.
 */
package unnamed;

public final class ConsentForm extends FormNode {
    @Override
    public final FormNode self() {
        return this;
    }

    public ConsentForm(byte b) {
        super(b);
    }
}
