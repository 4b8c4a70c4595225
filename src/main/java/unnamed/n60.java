/*
 * Singleton that keeps one Boolean in a static field: c writes it, and a returns it or throws an
 * illegal-state error if it is read before any write.
 */
package unnamed;

public final class n60 implements ws1 {
    public static final n60 INSTANCE = new n60();
    /**
     * Static, so the value is shared by every n60 and stays null until c first runs.
     */
    public static Boolean canFocusValue;

    @Override
    public final boolean a() {
        Boolean bool = canFocusValue;
        if (bool == null) {
            throw ItemTypes.illegalState("canFocus is read before it is written");
        }
        return bool.booleanValue();
    }

    @Override
    public final void c(boolean z) {
        canFocusValue = Boolean.valueOf(z);
    }
}
