/*
 * Passes two kinds of events into MainActivity. At the end of an animation it restores the desktop
 * and overlay views, and when an item list updates it hands the list on to a task the activity
 * runs.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

public final class MainActivityListener implements AnimationEndListener, ItemListCallback {

    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Clears the desktop background and resets the overlay to GONE with no offset and full
     * alpha.
     */
    @Override
    public void onAnimationEnd() {
        boolean active = MainActivity.isActive;
        MainActivity mainActivity = this.activity;
        mainActivity.desktopLayout.setBackgroundResource(0);
        mainActivity.overlayView.setVisibility(View.GONE);
        mainActivity.overlayView.setTranslationY(0.0f);
        mainActivity.overlayView.setAlpha(1.0f);
    }

    @Override
    public void onItemsUpdated(ArrayList items) {
        // The task receives this listener and the updated list, with the flag set to false.
        IconLoadCallback callback = new IconLoadCallback((byte) 8, this, items, false);
        this.activity.executeTask(callback);
    }
}
