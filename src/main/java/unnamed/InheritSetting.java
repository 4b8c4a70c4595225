/*
 * Holds one InheritMode value, always Inherit from its initializer, and bases equality and hashing
 * on it.
 */
package unnamed;

public final class InheritSetting {
    public final InheritMode inherit = InheritMode.Inherit;

    @Override
    public final boolean equals(Object other) {
        boolean equalityResult = true;
        if (this != other) {
            if (!(other instanceof InheritSetting)) {
                equalityResult = false;
            } else {
                InheritSetting inheritSetting = (InheritSetting) other;
                if (this.inherit != inheritSetting.inherit) {
                    equalityResult = false;
                }
            }
        }
        if (equalityResult == true) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes fixed boolean constants with inherit's hash through HashHelper, so equal
        // instances, which share the same inherit value, hash alike.
        int result = HashHelper.combine(Boolean.hashCode(true) * 31, 31, true);
        int result2 = HashHelper.combine((inherit.hashCode() + result) * 31, 31, true);
        return ((Boolean.hashCode(true) + result2) * 31 + 2) * 31;
    }
}
