/*
 * Lazily creates and caches four edge glow effects, vertical and horizontal at start and end. All
 * are tinted with one color and sized from a packed edgeSize. Static helpers tell whether an
 * effect is still animating or has a pull distance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffects {
    public EdgeEffect verticalStartEffect;
    public EdgeEffect verticalEndEffect;
    public EdgeEffect horizontalStartEffect;
    public EdgeEffect horizontalEndEffect;
    public EdgeEffect spareEffectA;
    public EdgeEffect spareEffectB;
    public EdgeEffect spareEffectC;
    public EdgeEffect spareEffectD;
    public final Context context;
    public final int color;
    /**
     * Packed width and height; while it is zero, effects are created without a setSize call.
     */
    public long edgeSize;

    public OverscrollEffects(Context context2, int i) {
        this.context = context2;
        this.color = i;
        this.edgeSize = 0L;
    }

    public final EdgeEffect createEffect(Alignment alignment) {
        // API 31 and above uses EdgeEffectCompat31.create; older releases use ScaledEdgeEffect.
        EdgeEffect newEdgeEffect = Build.VERSION.SDK_INT >= 31 ? EdgeEffectCompat31.create(this.context) : new ScaledEdgeEffect(this.context);
        newEdgeEffect.setColor(this.color);
        if (!PackedSize.isEqual(this.edgeSize, 0L)) {
            long j = this.edgeSize;
            // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
            if (alignment == Alignment.Vertical) {
                // The mask keeps the low 32 bits. For width 1080 and height 1920, a vertical
                // effect gets setSize(1080, 1920) and a horizontal one gets setSize(1920, 1080).
                newEdgeEffect.setSize((int) (j >> 32), (int) (j & 4294967295L));
            } else {
                newEdgeEffect.setSize((int) (j & 4294967295L), (int) (j >> 32));
            }
        }
        return newEdgeEffect;
    }

    public static boolean hasDistance(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        // Below API 31 the distance is taken as 0, so the result is false there even for a live
        // effect.
        float a = Build.VERSION.SDK_INT >= 31 ? EdgeEffectCompat31.getDistance(edgeEffect) : 0.0f;
        return a != 0.0f;
    }

    public static boolean isActive(EdgeEffect edgeEffect) {
        // A null effect counts as inactive; otherwise an effect is active until isFinished reports
        // true.
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public final EdgeEffect getHorizontalEndEffect() {
        // Each getter creates its effect on first use and then returns the cached one. Size is
        // read only at creation, so a later edgeSize change does not resize an effect already
        // made.
        EdgeEffect edgeEffect = this.horizontalEndEffect;
        if (edgeEffect != null) {
            return edgeEffect;
        }
        EdgeEffect createEffect = createEffect(Alignment.Horizontal);
        this.horizontalEndEffect = createEffect;
        return createEffect;
    }

    public final EdgeEffect getHorizontalStartEffect() {
        EdgeEffect edgeEffect = this.horizontalStartEffect;
        if (edgeEffect != null) {
            return edgeEffect;
        }
        EdgeEffect createEffect = createEffect(Alignment.Horizontal);
        this.horizontalStartEffect = createEffect;
        return createEffect;
    }

    public final EdgeEffect getVerticalEndEffect() {
        EdgeEffect edgeEffect = this.verticalEndEffect;
        if (edgeEffect != null) {
            return edgeEffect;
        }
        EdgeEffect createEffect = createEffect(Alignment.Vertical);
        this.verticalEndEffect = createEffect;
        return createEffect;
    }

    public final EdgeEffect getVerticalStartEffect() {
        EdgeEffect edgeEffect = this.verticalStartEffect;
        if (edgeEffect != null) {
            return edgeEffect;
        }
        EdgeEffect createEffect = createEffect(Alignment.Vertical);
        this.verticalStartEffect = createEffect;
        return createEffect;
    }
}
