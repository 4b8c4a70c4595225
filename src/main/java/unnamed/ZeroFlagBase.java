/*
 * Passes 0 to IntFlagBase from both constructors, and the int argument is ignored.
 */
package unnamed;

public abstract class ZeroFlagBase extends IntFlagBase {
    public ZeroFlagBase() {
        super(0);
    }

    public ZeroFlagBase(int value) {
        super(0);
    }
}
