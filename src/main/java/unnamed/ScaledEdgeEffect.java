/*
 * EdgeEffect that records the display density from its context and resets pullDistance to 0 before
 * each absorb, pull or release call is handed to the platform implementation.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ScaledEdgeEffect extends EdgeEffect {
    public final float density;
    public float pullDistance;

    @Override
    public final void onAbsorb(int velocity) {
        // All four overrides clear pullDistance first, so the value never survives new input
        // reaching the effect.
        this.pullDistance = 0.0f;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance) {
        this.pullDistance = 0.0f;
        super.onPull(deltaDistance);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        this.pullDistance = 0.0f;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

    public ScaledEdgeEffect(Context context) {
        super(context);
        // Taken once at construction from CommonUtils.densityOf, so a later density change is not
        // reflected.
        this.density = CommonUtils.densityOf(context).density * 1.0f;
    }
}
