package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Several small roles picked by kind; target and payload are cast to the types that kind expects.
 *
 * - kind 8 (listener, items): run on the activity's executor, hands the loaded recent apps to the
 *   activity's list on the UI thread.
 * - kind 9 (activity, app): the callback of the drag overlay's icon load; either outcome ends with
 *   the overlay showing an icon.
 * - kind 10 (activity): carries the activity that the recycle bin's properties are shown in.
 * - as an event (built with a sink), it collects named values through put and setAdapter and
 *   reports them with send.
 *
 * source and owner are target under the names that the readers of holder kinds use.
 */
public final class IconLoadCallback implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;
    public final Object source;
    public final Object owner;
    public final Activity activity;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public Object item;
    public int reason;

    public IconLoadCallback(byte kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.source = target;
        this.owner = target;
        this.activity = target instanceof Activity ? (Activity) target : null;
    }

    /**
     * Fixed to kind 10: holds the activity that the recycle bin's properties are shown in.
     */
    public IconLoadCallback(Activity activity) {
        this((byte) 10, activity, null, false);
    }

    /**
     * An event for sink, kind 11; sink is also source and owner.
     */
    public IconLoadCallback(Object sink) {
        this((byte) 11, sink, null, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                final MainActivity activity = ((MainActivityListener) target).activity;
                final ArrayList items = (ArrayList) payload;
                activity.runOnUiThread(() -> {
                    activity.recentApps.clear();
                    activity.recentApps.addAll(items);
                    // Until the adapter exists only the list is filled; the adapter reads it when
                    // it is built.
                    if (activity.recentAppsAdapter != null) {
                        activity.recentAppsAdapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            case 9:
                onSuccess();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 9: the overlay's icon has been loaded into it.
     */
    public void onSuccess() {
        if (kind == 9) {
            ((MainActivity) target).onDragOverlayIconSet();
        }
    }

    /**
     * Kind 9: the icon could not be loaded; the app's own icon from the package manager is used.
     */
    public void onError(Exception error) {
        if (kind != 9) {
            return;
        }
        MainActivity mainActivity = (MainActivity) target;
        AppDetail appDetail = (AppDetail) payload;
        Log.w("DragOverlay", "Icon load failed for " + appDetail.pkg, error);
        try {
            Drawable applicationIcon = mainActivity.getPackageManager().getApplicationIcon(appDetail.pkg);
            if (mainActivity.dragOverlay != null) {
                mainActivity.dragOverlay.setImageDrawable(applicationIcon);
            }
            mainActivity.onDragOverlayIconSet();
        } catch (Exception e) {
            Log.e("DragOverlay", "Failed to load default icon: " + e.getMessage());
        }
    }

    /**
     * Records that item changed for reason, and lets the owner rebind when it is a Runnable.
     */
    public void updateItem(Object item, int reason) {
        this.item = item;
        this.reason = reason;
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }

    /**
     * Adds a named value to the event; a later value under the same name replaces the earlier one.
     */
    public IconLoadCallback put(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * Names the adapter the event is about.
     */
    public IconLoadCallback setAdapter(Object adapterConfig) {
        if (adapterConfig != null) {
            params.put("adapter", String.valueOf(adapterConfig));
        }
        return this;
    }

    /**
     * Reports the collected values. There is no ad network in this build, so the event is written
     * to the log only.
     */
    public void send() {
        Log.d("AdEvent", params.toString());
    }

    /** Same as send. */
    public void log() {
        send();
    }
}
