/*
 * Number that keeps its decimal text and parses it again on every conversion. equals and hashCode
 * compare the text, so "1" and "1.0" are unequal even though their values match.
 */
package unnamed;

public final class LazyNumber extends Number {

    public final String text;

    public LazyNumber(final String text) {
        this.text = text;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.text);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyNumber)) {
            return false;
        }
        final LazyNumber lazyNumber = (LazyNumber) o;
        return this.text.equals(lazyNumber.text);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    /**
     * Tries int first, then long narrowed to its low 32 bits, then BigDecimal for fractions or
     * exponents. For example, "4294967297" gives 1 and "2.9" gives 2. Text that none of them parse
     * throws NumberFormatException.
     */
    @Override
    public final int intValue() {
        final String text = this.text;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            try {
                return (int) Long.parseLong(text);
            } catch (NumberFormatException ex2) {
                return new java.math.BigDecimal(text).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        final String text = this.text;
        try {
            // Whole numbers within long range parse directly, and anything else falls back to
            // BigDecimal, so "7.5e1" gives 75.
            return Long.parseLong(text);
        } catch (NumberFormatException ex) {
            return new java.math.BigDecimal(text).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
