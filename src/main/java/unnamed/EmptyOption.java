/*
 * One shared instance stands for every empty Option; the private constructor keeps it the only
 * one.
 */
package unnamed;

/** The Option without a value. */
public final class EmptyOption extends Option {
    public static final EmptyOption INSTANCE = new EmptyOption();

    private EmptyOption() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
