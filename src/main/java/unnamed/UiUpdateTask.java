package unnamed;

import android.graphics.Bitmap;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Work for the main thread, by kind: 22 keeps the image read from the icon pack (value) as the
 * background of themed icons (target the BackgroundTask that read it for MainActivity).
 */
public final class UiUpdateTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public UiUpdateTask(byte kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 22) {
            MainActivity activity = (MainActivity) ((BackgroundTask) target).target;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.themeBackground = (Bitmap) value;
            }
        }
    }
}
