/*
 * Two-stage task that blurs a bitmap and then sets it as a view's background. Kind 1 blurs the
 * bitmap and reposts itself as kind 0 on the UI thread. Kind 0 applies the result only if the view
 * still matches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import java.lang.ref.WeakReference;

public final class ViewBackgroundTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final WeakReference viewRef;
    public final int position;

    /**
     * Argument order selects the kind: the view reference before the bitmap makes kind 0, the
     * bitmap first makes kind 1.
     */
    public ViewBackgroundTask(MainActivity activity, WeakReference viewRef, Bitmap bitmap, int position) {
        this.kind = 0;
        this.activity = activity;
        this.viewRef = viewRef;
        this.bitmap = bitmap;
        this.position = position;
    }

    public ViewBackgroundTask(MainActivity activity, Bitmap bitmap, WeakReference viewRef, int position) {
        this.kind = 1;
        this.activity = activity;
        this.bitmap = bitmap;
        this.viewRef = viewRef;
        this.position = position;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                boolean flag = MainActivity.staticFlag;
                View view = (View) viewRef.get();
                Integer num = view != null ? activity.viewPositions.get(view) : null;
                // The background is set only while the view is alive, the activity is ready and
                // the view's recorded position still equals this task's position.
                if (bitmap != null && view != null && activity.isReady() && num != null && num == position) {
                    view.setBackground(activity.createBackground(bitmap));
                    return;
                }
                return;
            }

            default: {
                boolean flag = MainActivity.staticFlag;
                Bitmap bitmapBlur = BlurUtils.blur(bitmap, 20f);
                // The source is recycled only when the blur returned a distinct bitmap; a null
                // result keeps it, and kind 0 then does nothing.
                if (bitmapBlur != null && bitmapBlur != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                activity.runOnUiThread(new ViewBackgroundTask(activity, viewRef, bitmapBlur, position));
            }
        }
    }
}
