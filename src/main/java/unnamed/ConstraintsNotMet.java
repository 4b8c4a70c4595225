/*
 * Result carrying an integer reason; equals, hashCode and toString depend on that reason alone, so
 * two instances with the same reason compare equal, hash alike and print alike.
 */
package unnamed;

public final class ConstraintsNotMet extends ConstraintsResult {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        super();
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if(this == other) {
            result = true;
        }
        else if(!(other instanceof ConstraintsNotMet)) {
            result = false;
        }
        else if(this.reason != ((ConstraintsNotMet)other).reason) {
            result = false;
        }
        else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public String toString() {
        return "ConstraintsNotMet(reason=" + this.reason + ")";
    }
}
