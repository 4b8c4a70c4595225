package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.model.Notification;

import java.util.ArrayList;

/**
 * State of two lists that share this adapter. For the media notification list, items holds the
 * notifications, progressUpdater (DispatchTask2 kind 15) refreshes the playback progress through
 * handler and mediaHolder is the media card's row. For the gesture list, names holds the gesture
 * names by row.
 */
public final class AppsAdapter extends ProgressDialogHelper {
    public final Object activity;
    public Object items;
    public Object names;
    public Object progressUpdater;
    public Object handler;
    public Object mediaHolder;
    /** The media session manager, looked up once by the progress updates. */
    public Object sessionManager;

    public AppsAdapter(Activity activity, ArrayList<Notification> notifications) {
        super(activity);
        this.activity = activity;
        this.items = notifications;
        this.handler = new Handler(Looper.getMainLooper());
        this.progressUpdater = new DispatchTask2(this, (byte) 15);
    }

    public AppsAdapter(Activity activity, String[] names) {
        super(activity);
        this.activity = activity;
        this.names = names;
    }

    /** Redraws the rows after items changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
