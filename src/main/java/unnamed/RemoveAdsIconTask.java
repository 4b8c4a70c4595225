package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Follow-ups of desktop placements, chosen by kind. Kind 0 (target MainActivityTask) runs once the
 * remove-ads icon is on the desktop and records that it was placed, so it is put there only once.
 * Kind 1 (target ItemClickHandler) hears whether an item dropped on a page at a point was added.
 */
public final class RemoveAdsIconTask extends ResultCallback {

    public RemoveAdsIconTask(Object target, byte kind) {
        super(target, kind);
    }

    @Override
    public void onResult(boolean result) {
        switch (kind) {
            case 1: {
                ItemClickHandler handler = (ItemClickHandler) target;
                // DropTask has already told the user why an item was not added.
                Log.d("DragOverlay", (result ? "Dropped item added at x=" : "Dropped item not added at x=")
                        + handler.startX + " y=" + handler.startY);
                return;
            }
            default:
                if (result) {
                    run();
                }
                return;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                MainActivityTask task = (MainActivityTask) target;
                Context context = task.activity.activityContext;
                if (context != null) {
                    TileUtils.getSharedPrefs(context.getApplicationContext()).edit()
                            .putBoolean("isAdRemoveIconPlaced", true).apply();
                }
                return;
            }
            default:
                onResult(true);
                return;
        }
    }
}
