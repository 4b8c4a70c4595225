package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * Work that is handed on to run later, chosen by kind; target and payload are cast to the types
 * that kind expects.
 *
 * - kind 9 (holder, items): the loaded apps become the activity's app list.
 * - kind 15: invoke() supplies the JSON codec the weather client decodes with.
 * - kind 16 (task): refreshes the views of the task's activity.
 * - kinds 17 (fragment, entry) and 18 (fragment reference, ad container) are the file list's open
 *   action and its wait for the ads SDK; they run RunnableDispatcher's kinds of the same number,
 *   kind 18 on the main thread.
 */
public final class DeferredTask implements Runnable, Style {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public DeferredTask(byte kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    public DeferredTask(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = false;
    }

    public DeferredTask(Object target, byte kind) {
        this(target, null, kind);
    }

    public DeferredTask(byte kind) {
        this(null, null, kind);
    }

    /**
     * Kind 15 returns the weather JSON codec; any other kind runs its task and returns null.
     */
    @Override
    public Object invoke() {
        if (kind == 15) {
            return WeatherRepository.weatherJson;
        }
        run();
        return null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                MultiPurposeHolder holder = (MultiPurposeHolder) target;
                ArrayList items = (ArrayList) payload;
                MainActivity activity = (MainActivity) ((ActivityRef) holder.secondary).activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.appList.clear();
                activity.appList.addAll(items);
                activity.refreshViews();
                return;
            }
            case 15:
                return;
            case 16: {
                MainActivity activity = ((ActivityActionTask) ((TaskRunnable5) target).target).activity;
                activity.runOnUiThread(activity::refreshViews);
                return;
            }
            case 18:
                // Init listeners may be called on any thread; the banner is loaded on the main one.
                new Handler(Looper.getMainLooper()).post(new RunnableDispatcher(target, payload, (byte) 18));
                return;
            case 17:
                new RunnableDispatcher(target, payload, (byte) 17).run();
                return;
            default:
                return;
        }
    }
}
