/*
 * Subclass of ProtoBase that adds nothing and passes the prototype straight to the superclass.
 */
package unnamed;

public final class WrapperTask extends ProtoBase {
    public WrapperTask(MessagePrototype prototype) {
        super(prototype);
    }
}
