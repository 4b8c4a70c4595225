/*
 * FlagsBase subclass whose shared INSTANCE is built with the value 3.
 */
package unnamed;

public final class ThreeValueHolder extends FlagsBase {
    public static final ThreeValueHolder INSTANCE = new ThreeValueHolder(3);

    public ThreeValueHolder(int i) {
        super(i);
    }
}
