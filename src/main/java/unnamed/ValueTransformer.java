/*
 * A single DbTask whose behaviour is picked by the kind byte given at construction, with every
 * branch acting on the same ChartContext owner. Kind 0 uses its TouchEvent only for the cast and
 * returns a new TouchHandler over owner. Kind 1 refreshes owner and returns UnitResult.INSTANCE.
 * Any other kind takes a Series and builds a Bounds from the owner's viewport, axis grid and
 * series samples. It then passes that Bounds to clamp together with the axis series.
 */
package unnamed;

public final class ValueTransformer implements DbTask {

    public final ChartContext owner;
    /**
     * Chosen once at construction, and apply switches on it on every call.
     */
    public final byte kind;

    public ValueTransformer(ChartContext owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
        case 0:
            TouchEvent event = (TouchEvent)o;
            return new TouchHandler(owner, (byte) 6);
        case 1:
            DrawEvent event1 = (DrawEvent)o;
            owner.refresh();
            return UnitResult.INSTANCE;
        default:
            Series select = (Series)o;
            final Bounds empty = Bounds.EMPTY;
            final Axis axis = owner.axis;
            Bounds rect;
            if (axis != null) {
                // A hidden axis counts as absent, which gives Bounds.EMPTY.
                final Axis axis2 = axis.hidden? null : axis;
                if (axis2 != null) {
                    // The viewport packs two ints into one long. The high 32 bits give index and
                    // the low 32 bits give index2, each mapped through owner.scale.toIndex. For
                    // bits 0x0000000300000007, toIndex receives 3 and then 7.
                    final int index = owner.scale.toIndex(
                            (int)(this.owner.getViewport().bits >> 32));
                    final int index2 = owner.scale.toIndex((int) (this.owner.getViewport().bits & 0xFFFFFFFFL));
                    final Axis axis3 = this.owner.axis;
                    long sample = 0L;
                    long sample2;
                    if (axis3 != null) {
                        final Series series = axis3.getSeries();
                        if (series != null) {
                            // sample returns a long holding two float bit patterns. Below, the
                            // high half and the low half are split out with >> 32 and &
                            // 0xFFFFFFFFL.
                            sample2 = series.sample(this.owner.getCoordinate(true));
                        } else {
                            sample2 = 0L;
                        }
                    } else {
                        sample2 = 0L;
                    }
                    final Axis axis4 = this.owner.axis;
                    if (axis4 != null) {
                        final Series series2 = axis4.getSeries();
                        if (series2 != null) {
                            sample = series2.sample(this.owner.getCoordinate(false));
                        }
                    }
                    final Axis axis5 = this.owner.axis;
                    float intBitsToFloat = 0.0f;
                    float intBitsToFloat2 = 0.0f;
                    if (axis5 != null) {
                        final Series series3 = axis5.getSeries();
                        if (series3 != null) {
                            final GridInfo grid = axis2.getGrid();
                            // A missing grid gives 0.0f as the cell value.
                            final long n = (long) Float.floatToRawIntBits((grid != null) ? grid.cells.get(index).value : 0.0f);
                            // The cell value goes in the low 32 bits and 0.0f in the high 32 bits,
                            // whose raw bits are zero. Only the low half of the sampled result is
                            // kept.
                            intBitsToFloat2 = (float) Float.intBitsToFloat((int) (series3.sample(n & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(0.0f) << 32) & 0xFFFFFFFFL));
                        }
                    }
                    final Axis axis6 = this.owner.axis;
                    if (axis6 != null) {
                        final Series series4 = axis6.getSeries();
                        if (series4 != null) {
                            final GridInfo grid2 = axis2.getGrid();
                            intBitsToFloat = Float.intBitsToFloat((int) (series4.sample(Float.floatToRawIntBits((grid2 != null) ? grid2.cells.get(index2).value : 0.0f) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(0.0f) << 32) & 0xFFFFFFFFL));
                        }
                    }
                    // The four arguments are the smaller high half of the two samples, the smaller
                    // of the two grid-cell results, the larger high half, and the larger low half
                    // plus density times 25. With high halves 10 and 40, grid results 5 and 8, low
                    // halves 100 and 120 and density 2, the arguments are 10, 5, 40 and 170.
                    rect = new Bounds(
                            Math.min(Float.intBitsToFloat((int) (sample2 >> 32)), (float) Float.intBitsToFloat((int) (sample >> 32))),
                            Math.min(intBitsToFloat2, intBitsToFloat),
                            Math.max(Float.intBitsToFloat((int) (sample2 >> 32)), (float) Float.intBitsToFloat((int) (sample >> 32))),
                            ((DensityProvider) axis2.config.density).value() * 25.0f + Math.max(Float.intBitsToFloat((int) (sample2 & 0xFFFFFFFFL)), (float) Float.intBitsToFloat((int) (sample & 0xFFFFFFFFL))));
                } else {
                    rect = empty;
                }
            } else {
                rect = empty;
            }
            final Axis axis7 = this.owner.axis;
            if (axis7 != null) {
                final Series series5 = axis7.getSeries();
                if (series5 != null) {
                    // The rectangle is used only when the axis still has a series. Otherwise apply
                    // returns null, even after computing rect.
                    return clamp(select, series5, rect);
                }
            }
            return null;
        }
    }

    private static Bounds clamp(final Series series, final Series series2, final Bounds rect) {
        Bounds rect2;
        // When either series is disabled the result is Bounds.EMPTY. Otherwise series is clipped
        // against series2, wrapped and shifted by the rectangle's offset, and then combined with
        // the rectangle's size.
        if (series2.isEnabled() && series.isEnabled()) {
            rect2 = Geometry.combine(series.clip(SeriesUtils.wrap(series2).shift(rect.getOffset())), rect.getSize());
        } else {
            rect2 = Bounds.EMPTY;
        }
        return rect2;
    }
}
