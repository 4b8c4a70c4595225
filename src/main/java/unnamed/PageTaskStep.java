package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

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
                    // The pager drops the pages past the new count; the live pages from the
                    // removed one on show the rows moved down to them.
                    main.pageCount = task.pageCount - 1;
                    if (main.pagerAdapter != null) {
                        main.pagerAdapter.notifyDataSetChanged();
                        for (int page = task.appWidgetId; page < main.pageCount; page++) {
                            HomeScreenView view = main.pagerAdapter.getPage(page);
                            if (view != null) {
                                view.runWhenReady(null);
                            }
                        }
                    }
                } else {
                    activity.recreate();
                }
                break;
        }
    }
}
