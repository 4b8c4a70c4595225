/*
 * Serves three callback interfaces whose expected context and payload types differ. onItemSelected
 * needs a MainActivity and an AppDetail, handleResult needs an Intent, and onWallpaperChosen needs
 * a WallpapersActivity and a String widget id. Each instance therefore works only for the callback
 * its arguments were built for, and the flag is passed on unchanged in each.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.model.AppDetail;

import desktop.Entity.ViewItem;

public final class WallpaperPickerCallback implements ViewItemCallback, AsyncContinuation, ResultListener {
    public final Context context;
    public final Object payload;
    public final boolean flag;
    public WallpaperPickerCallback(Context context, Object payload, boolean flag) {
        this.context = context;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void onItemSelected(ViewItem viewItem) {
        MainActivity activity = (MainActivity) this.context;
        AppDetail app = (AppDetail) this.payload;
        boolean visible = MainActivity.isVisible;
        activity.runTask(new AppActionTask((byte) 1, activity, app, viewItem, this.flag));
    }

    @Override
    public Object handleResult(AsyncResult task) {
        Intent intent = (Intent) this.payload;
        // Any result other than 402 is passed through as is; only 402 starts a new dispatch of the
        // intent with a continuation chained on it.
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        Context context = this.context;
        boolean flag = this.flag;
        return AppDao.dispatch(context, intent, flag).continueWith(new InlineAction((byte) 1), new ResultTransform((byte) 28));
    }

    @Override
    public void onWallpaperChosen(Object path) {
        WallpapersActivity wp = (WallpapersActivity) this.context;
        String widgetId = (String) this.payload;
        String imagePath = (String) path;
        String tag = WallpapersActivity.mainActivityTag;
        // The choice is saved before the wallpaper is applied.
        wp.saveWallpaperChoice(widgetId, imagePath);
        wp.applyWallpaper(imagePath, this.flag);
    }
}
