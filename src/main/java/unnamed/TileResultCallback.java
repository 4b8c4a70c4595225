package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Shows the Boolean state that a background read returned on a quick settings tile. Kind 1: mobile
 * data (TelephonyTask kind 3); kind 2: airplane mode (ContextTask kind 6).
 */
public final class TileResultCallback implements ValueListener {
    public final MainActivity activity;
    public final boolean animate;
    public final byte kind;

    public TileResultCallback(MainActivity activity, boolean animate, byte kind) {
        this.activity = activity;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public void onResult(Object value) {
        if (activity.isFinishing() || activity.isDestroyed() || !(value instanceof Boolean)) {
            return;
        }
        boolean on = (Boolean) value;
        switch (kind) {
            case 1:
                activity.updateMobileData(on, animate);
                return;
            case 2:
                activity.updateAirplaneMode(on);
                return;
            default:
                return;
        }
    }
}
