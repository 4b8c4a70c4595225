package unnamed;

import android.view.animation.Animation;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The slide-out of a cleared notification row has ended: the notification at position leaves the
 * home screen's list and the list shows again.
 */
public final class NotificationRemoveListener implements Animation.AnimationListener {
    public final NotificationViewHelper helper;
    public final int position;

    public NotificationRemoveListener(NotificationViewHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivity activity = (MainActivity) helper.context;
        // The animation may end while the list lays out its rows; the list changes after that.
        activity.notificationRecyclerView.post(() -> {
            if (position >= 0 && position < activity.notifications.size()) {
                activity.notifications.remove(position);
            }
            helper.refresh();
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
