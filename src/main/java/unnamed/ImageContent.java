/*
 * Holds twelve values captured at construction and, when k runs, forwards them with the w02 from
 * its first argument to x65.b, then returns xy5.a.
 */
package unnamed;

public final class ImageContent implements oy1 {
    public final float P_alpha;
    public final byte P_blendMode;
    public final wc0 P_clipShape;
    public final kl3 P_colorFilterHolder;
    public final ah0 P_endPadding;
    public final int P_changed;
    public final int P_height;
    public final g65 P_scaleHolder;
    public final fo3 P_shapeHolder;
    public final ah0 P_startPadding;
    public final boolean P_visible;
    public final ky1 P_width;

    public ImageContent(float f, ky1 valueChange, kl3 colorFilterHolder, boolean z, g65 scaleHolder, fo3 shape, int i, ah0 startPadding, ah0 endPadding, wc0 clipShape, int i2, int i3) {
        this.P_alpha = f;
        this.P_width = valueChange;
        this.P_colorFilterHolder = colorFilterHolder;
        this.P_visible = z;
        this.P_scaleHolder = scaleHolder;
        this.P_shapeHolder = shape;
        // The int is narrowed to a byte, which keeps only its low eight bits; for example, 300
        // becomes 44.
        this.P_blendMode = (byte) i;
        this.P_startPadding = startPadding;
        this.P_endPadding = endPadding;
        this.P_clipShape = clipShape;
        this.P_changed = i2;
        this.P_height = i3;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        w02 composer = (w02) obj;
        // The lowest bit of P_changed is forced on before gy7.r, while P_height goes through gy7.r
        // as is; obj2 is not read.
        int changed = gy7.r(this.P_changed | 1);
        int changedDefault = gy7.r(this.P_height);
        x65.b(this.P_alpha, this.P_width, this.P_colorFilterHolder, this.P_visible, this.P_scaleHolder, this.P_shapeHolder, this.P_blendMode, this.P_startPadding, this.P_endPadding, this.P_clipShape, composer, changed, changedDefault);
        return xy5.a;
    }
}
