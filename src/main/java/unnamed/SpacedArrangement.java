/*
 * Lays out children along one axis with a fixed gap. arrange converts spacing to pixels, writes
 * each child's start into outPositions, then may shift all positions by the space left over.
 * Packing runs from the far end when reverse is set and the direction is Rtl, and from the start
 * otherwise; arrangeLtr is arrange with Ltr fixed.
 */
package unnamed;

public final class SpacedArrangement implements HorizontalArrangement, VerticalArrangement {
    public final float spacing;
    public final boolean reverse;
    public final AlignmentSpec alignment;
    public final float spacingPx;

    public SpacedArrangement(float spacing, boolean gravity, AlignmentSpec alignment) {
        super();
        this.spacing = spacing;
        this.reverse = gravity;
        this.alignment = alignment;
        // Stored unconverted, so getSpacing returns the same value as spacing.
        this.spacingPx = spacing;
    }

    @Override
    public float getSpacing() {
        return this.spacingPx;
    }

    @Override
    public void arrange(PixelDensity density, int totalSize, int[] sizes, TextDirection layoutDirection, int[] outPositions) {
        if(sizes.length == 0) {
            return;
        }

        int min;
        int s;
        int insertPos;

        int activeItemSize = density.roundToPx(this.spacing);
        boolean remaining = this.reverse;
        // index is 1 only for reverse with Rtl, and selects end-first packing both here and in the
        // shift below.
        int index = ((remaining) && layoutDirection == TextDirection.Rtl) ? 1 : 0;
        if(index != 0) {
            s = sizes.length;
            min = 0;
            int i = 0;
            int currentPos = 0;
            while(currentPos < s) {
                int size = sizes[currentPos];
                // Each child ends where the previous one began minus the gap, cut to the room
                // left: total 100, sizes 20 and 30 and gap 10 give positions 80 and 40, leaving 40
                // free at the start.
                outPositions[i] = Math.max(0, totalSize - size);
                min = Math.min(activeItemSize, outPositions[i]);
                totalSize = outPositions[i] - min;
                ++currentPos;
                ++i;
            }

            totalSize += min;
        }
        else {
            s = 0;
            min = 0;
            insertPos = 0;

            for(int activeItem : sizes) {
                // Each child starts after the previous gap, kept inside the total: total 100,
                // sizes 20 and 30 and gap 10 give positions 0 and 30, and totalSize becomes the 40
                // left after the last child.
                int currentEnd = Math.min(s, totalSize - activeItem);
                outPositions[insertPos] = currentEnd;
                min = Math.min(activeItemSize, totalSize - (outPositions[insertPos] + activeItem));
                s = outPositions[insertPos] + activeItem + min;
                ++insertPos;
            }

            totalSize -= s - min;
        }

        if(this.alignment == null || totalSize <= 0) {
            return;
        }

        float fillSize = 0f + totalSize / 2f;
        float ratio = (layoutDirection == TextDirection.Ltr)? -1f: 1f;
        // The shift is 0 for Ltr and the full leftover otherwise; end-first packing then subtracts
        // the leftover, so only non-reversed Rtl moves children, toward the end.
        min = Math.round((ratio + 1f) * fillSize);
        if(index != 0) {
            min -= totalSize;
        }

        if(min == 0) {
            return;
        }

        for(int p = 0; p < outPositions.length; ++p) {
            outPositions[p] += min;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if(this == other) {
            result = true;
        }
        else if(!(other instanceof SpacedArrangement) || !DpUtils.equalsDp(this.spacing, ((SpacedArrangement)other).spacing) || this.reverse != ((SpacedArrangement)other).reverse || !Util.areEqual(this.alignment, ((SpacedArrangement)other).alignment)) {
            result = false;
        }
        else {
            result = true;
        }

        return result;
    }

    @Override
    public final void arrangeLtr(PixelDensity density, int totalSize, int[] sizes, int[] outPositions) {
        this.arrange(density, totalSize, sizes, TextDirection.Ltr, outPositions);
    }

    @Override
    public int hashCode() {
        int hash = StringUtils.combineHash(Float.hashCode(this.spacing) * 0x1F, 0x1F, this.reverse);
        AlignmentSpec alignment = this.alignment;
        int result;
        if(alignment == null) {
            result = 0;
        }
        else {
            result = alignment.hashCode();
        }

        return hash + result;
    }

    @Override
    public String toString() {
        String postfixStr = (this.reverse) ? "" : "Absolute";
        String s = "" + DpUtils.format(this.spacing) + ", " + this.alignment + ")";
        return postfixStr + s;
    }
}
