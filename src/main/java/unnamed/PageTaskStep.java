package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The UI-thread steps of a page removal (PageTask kind 0): kind 0 and 1 take the launcher widget
 * 10007 or 100018 off the removed page; kind 2 and 3 show the new page count.
 */
public final class PageTaskStep implements Runnable {
    public final PageTask task;
    public final byte kind;

    public PageTaskStep(PageTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) task.target;
        switch (kind) {
            case 0:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).removeWidget(10007, task.appWidgetId, false);
                }
                break;
            case 1:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).removeWidget(100018, task.appWidgetId, false);
                }
                break;
            default:
                if (activity instanceof MainActivity) {
                    MainActivity main = (MainActivity) activity;
                    main.prepareForPageCountChange();
                    if (main.pagerAdapter != null) {
                        main.pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.recreate();
                }
                break;
        }
    }
}
